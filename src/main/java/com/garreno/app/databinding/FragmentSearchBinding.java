/*
 * Binds the search screen layout under a LinearLayout root: a search app bar, loading, error and
 * empty panels (each wrapped in its own nested binding), and the results RecyclerView. Every
 * inflate path ends in bind, which resolves the five ids one after another. It either returns a
 * binding with every field set or throws naming the first absent id. Each nested binding is built
 * as soon as its panel is found. So a fault inside a panel is raised by that panel's bind before
 * later ids here are checked.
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

/** Binds fragment_search.xml. */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchAppBarBinding appBar;

  /**
   * Holds a nested binding rather than a view, so the panel's own children are reached through
   * this field.
   */
  @NonNull
  public final StateLoadingBinding loadingLayout;

  @NonNull
  public final SectionRetryBinding errorLayout;

  @NonNull
  public final EmptySearchBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerSearch;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SearchAppBarBinding appBar,
      @NonNull StateLoadingBinding loadingLayout,
      @NonNull SectionRetryBinding errorLayout,
      @NonNull EmptySearchBinding emptyLayout,
      @NonNull RecyclerView recyclerSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerSearch = recyclerSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens just below. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: appBar, loadingLayout, errorLayout, emptyLayout,
      // recyclerSearch. When several are missing, the first in this order is the one named in the
      // exception.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      SearchAppBarBinding binding_appBar = SearchAppBarBinding.bind(appBar);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      StateLoadingBinding binding_loadingLayout = StateLoadingBinding.bind(loadingLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      SectionRetryBinding binding_errorLayout = SectionRetryBinding.bind(errorLayout);

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptySearchBinding binding_emptyLayout = EmptySearchBinding.bind(emptyLayout);

      id = R.id.recyclerSearch;
      RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, binding_appBar, binding_loadingLayout, binding_errorLayout, binding_emptyLayout, recyclerSearch);
    }
    // Example: if the layout has no emptyLayout, the break leaves id at R.id.emptyLayout, so the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
