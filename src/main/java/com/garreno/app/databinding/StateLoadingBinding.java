/*
 * Wraps an already inflated loading-state layout whose root is a FrameLayout. It has no child
 * views to find, so bind only casts the view it is given.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/** Binds an included state_loading.xml. */
public final class StateLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StateLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLoadingBinding bind(@NonNull View rootView) {
    // No id is looked up, so the only failure is a ClassCastException when rootView is not a
    // FrameLayout.
    return new StateLoadingBinding((FrameLayout) rootView);
  }
}
