/*
 * Inflates the downloads screen and binds its app bar, its recycler view and four included state
 * layouts, each stored as its nested binding. headerSection wraps an error layout and
 * footerSection a loading layout, while contentSection and emptyLayout both wrap an empty-state
 * layout. All inflate overloads lead to bind, which throws on the first missing view.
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

/** Binds downloads_fragment.xml. */
public final class DownloadsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncAppBarBinding appBar;

  @NonNull
  public final StateErrorBinding headerSection;

  @NonNull
  public final StateLoadingBinding footerSection;

  /**
   * contentSection and emptyLayout share the StateEmptyBinding type, so swapping their ids, fields
   * or constructor arguments compiles and binds the wrong view without any error.
   */
  @NonNull
  public final StateEmptyBinding contentSection;

  @NonNull
  public final StateEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private DownloadsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull IncAppBarBinding appBar,
      @NonNull StateErrorBinding headerSection,
      @NonNull StateLoadingBinding footerSection,
      @NonNull StateEmptyBinding contentSection,
      @NonNull StateEmptyBinding emptyLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.contentSection = contentSection;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind gets the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.downloads_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a null result breaks out with it unchanged, so the
    // exception names only the first missing view in this order, starting with appBar.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncAppBarBinding binding_appBar = IncAppBarBinding.bind(appBar);

      id = R.id.headerSection;
      // This is found as a plain View, and only the StateErrorBinding made from it is kept.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      StateErrorBinding binding_headerSection = StateErrorBinding.bind(headerSection);

      id = R.id.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      StateLoadingBinding binding_footerSection = StateLoadingBinding.bind(footerSection);

      id = R.id.contentSection;
      View contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }
      StateEmptyBinding binding_contentSection = StateEmptyBinding.bind(contentSection);

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      StateEmptyBinding binding_emptyLayout = StateEmptyBinding.bind(emptyLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments follow field order, and the two StateEmptyBinding arguments are told apart only
      // by position. Casting the root throws if it is not a LinearLayout.
      return new DownloadsFragmentBinding((LinearLayout) rootView, binding_appBar, binding_headerSection, binding_footerSection, binding_contentSection, binding_emptyLayout, recyclerView);
    }
    // Resolves the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
