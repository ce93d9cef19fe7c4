/*
 * Wraps the fragment_notebook layout: a LinearLayout root with an app bar, a ProgressBar and a
 * RecyclerView. inflate inflates the layout and hands its root to bind. bind looks the three
 * children up by ID in that order, wraps the app bar in IncAppBarBinding, and throws, naming the
 * ID, at the first one not found.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * Binds fragment_notebook.xml: the views its screen looks up.
 */
public final class FragmentNotebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncAppBarBinding appBar;

  /**
   * A ProgressBar found under R.id.loading_layout; the view there must be a ProgressBar or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNotebookBinding(@NonNull LinearLayout rootView, @NonNull IncAppBarBinding appBar, @NonNull ProgressBar loadingLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notebook, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs here are the underscore forms app_bar, loading_layout and recycler_view, so the
      // layout must declare those exact names; the Java field names play no part in the lookup.
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // Only the IncAppBarBinding wrapper is kept; the raw view found under app_bar is not stored
      // in a field.
      IncAppBarBinding appBar = IncAppBarBinding.bind(appBarView);

      id = R.id.loading_layout;
      ProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentNotebookBinding((LinearLayout) rootView, appBar, loadingLayout, recyclerView);
    }
    // Example: if recycler_view is absent, id still holds R.id.recycler_view from its last
    // assignment, and the message ends with id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
