/*
 * Inflates the product downloads screen and binds its app bar, a recycler view and three included
 * state layouts (loading, error and empty), each wrapped in its own binding. All inflate overloads
 * end in bind, which checks the views in declaration order and throws on the first one that is
 * missing.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/** Binds downloads_by_product_fragment.xml. */
public final class DownloadsByProductFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncAppBarBinding appBar;

  /**
   * This is the nested binding of an included loading layout, not a ProgressBar, and its views are
   * reached through it.
   */
  @NonNull
  public final StateLoadingBinding progressBar;

  @NonNull
  public final StateErrorBinding errorLayout;

  @NonNull
  public final EmptyDownloadsBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private DownloadsByProductFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull IncAppBarBinding appBar,
      @NonNull StateLoadingBinding progressBar,
      @NonNull StateErrorBinding errorLayout,
      @NonNull EmptyDownloadsBinding emptyLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.errorLayout = errorLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsByProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsByProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static DownloadsByProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so bind gets the layout root. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.downloads_by_product_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsByProductFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks here with id still set, so
    // the message names the earliest missing view; for example, it names errorLayout when both
    // errorLayout and emptyLayout are absent.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncAppBarBinding binding_appBar = IncAppBarBinding.bind(appBar);

      id = R.id.progressBar;
      // This is looked up as a plain View, since only the nested binding built from it is stored.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      StateLoadingBinding binding_progressBar = StateLoadingBinding.bind(progressBar);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      StateErrorBinding binding_errorLayout = StateErrorBinding.bind(errorLayout);

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyDownloadsBinding binding_emptyLayout = EmptyDownloadsBinding.bind(emptyLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only the recycler view is stored as a raw view, and the four other children are stored as
      // their bindings. The root cast fails if the layout's root is not a LinearLayout.
      return new DownloadsByProductFragmentBinding((LinearLayout) rootView, binding_appBar, binding_progressBar, binding_errorLayout, binding_emptyLayout, recyclerView);
    }
    // Resolves the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
