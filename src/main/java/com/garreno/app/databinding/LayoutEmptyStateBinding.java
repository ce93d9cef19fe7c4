/*
 * Binds the layout_empty_state layout, two text views for an empty title and message under a
 * LinearLayout root. The two shorter inflate overloads delegate to the three-argument one, which
 * inflates without attaching, optionally adds the view to the parent, then calls bind. bind
 * resolves emptyTitle and then emptyMessage, and returns a binding only when both exist. Otherwise
 * it throws a NullPointerException that names the first ID it could not find.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * View binding of layout_empty_state.xml, written by hand as the view-binding generator would.
 */
public final class LayoutEmptyStateBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of a different type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyMessage;

  private LayoutEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTitle, @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is inflated detached and its root layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching means inflate returns this layout's root, not
    // the parent, before bind runs.
    View root = inflater.inflate(R.layout.layout_empty_state, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStateBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the error path below knows which view was absent.
    int id;
    missingId: {
      id = R.id.emptyTitle;
      // The search covers the views beneath rootView; a view of the wrong type fails with
      // ClassCastException at this assignment.
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // Reached only when both text views were found.
      return new LayoutEmptyStateBinding((LinearLayout) rootView, emptyTitle, emptyMessage);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
