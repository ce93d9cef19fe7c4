/*
 * Binds the layout_error layout, whose only required child is a retry MaterialButton under a
 * LinearLayout root. The inflate overloads all reach the three-argument one, which inflates,
 * attaches to the parent on request, and calls bind. bind looks up retryButton and either returns
 * a binding holding the root and the button or throws a NullPointerException naming that ID.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout_error.xml, written by hand as the view-binding generator would.
 */
public final class LayoutErrorBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so this layout's root has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; because the view is not attached here, inflate
    // returns the error layout's own root for bind.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    // Callers passing true must also pass a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // With one lookup, a failure always leaves id equal to R.id.retryButton.
    int id;
    missingId: {
      id = R.id.retryButton;
      // The button is searched for beneath the root and cast to MaterialButton when it is
      // assigned.
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The button was found, so the binding never carries a null retryButton.
      return new LayoutErrorBinding((LinearLayout) rootView, retryButton);
    }
    // The resource name of the missing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
