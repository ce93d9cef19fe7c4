/*
 * Wraps the fragment_private_tag_posts layout: a LinearLayout root holding a tag header, a
 * SwipeRefreshLayout, a RecyclerView, and empty, error and loading sections. inflate inflates the
 * layout and passes its root to bind. bind looks each view up by ID in that order. The header and
 * the three state sections are each passed to their own binding class's bind, and the fields hold
 * those nested bindings. The first ID not found stops the search and raises an exception naming
 * it.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * View binding of fragment_private_tag_posts.xml, written by hand as the view-binding generator would.
 */
public final class FragmentPrivateTagPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a LayoutTagHeaderBinding, so the header's views are reached through this nested object;
   * the raw header view is not kept as a separate field.
   */
  @NonNull
  public final LayoutTagHeaderBinding appBarDetails;

  /**
   * Looked up by ID from the root, as is recycler, so bind does not require recycler to sit inside
   * refreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LayoutEmptyStateBinding emptyLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  private FragmentPrivateTagPostsBinding(@NonNull LinearLayout rootView, @NonNull LayoutTagHeaderBinding appBarDetails, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recycler, @NonNull LayoutEmptyStateBinding emptyLayout, @NonNull LayoutErrorBinding errorLayout, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.appBarDetails = appBarDetails;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateTagPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateTagPostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentPrivateTagPostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_private_tag_posts, parent, false);
    // When attaching, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateTagPostsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarDetails;
      View appBarDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarDetails == null) {
        break missingId;
      }
      // Built at once, before the other lookups run, so a later missing ID discards this nested
      // binding along with everything else when bind throws.
      LayoutTagHeaderBinding binding_appBarDetails = LayoutTagHeaderBinding.bind(appBarDetails);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // emptyLayout, errorLayout and loadingLayout follow the header's pattern: find a plain View,
      // stop if it is absent, then wrap it in its binding class.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      LayoutEmptyStateBinding binding_emptyLayout = LayoutEmptyStateBinding.bind(emptyLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new FragmentPrivateTagPostsBinding((LinearLayout) rootView, binding_appBarDetails, refreshLayout, recycler, binding_emptyLayout, binding_errorLayout, binding_loadingLayout);
    }
    // Example: if refreshLayout is missing, the header has already been bound, id holds
    // R.id.refreshLayout, and the message ends with id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
