/*
 * Wraps an already inflated error-state layout around its one required retry button. bind either
 * finds the button under R.id.retryButton and builds the binding, or throws a NullPointerException
 * naming that id.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;

/** Binds an included state_error.xml. */
public final class StateErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  private StateErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retryButton;
      // The lookup skips rootView itself and searches its descendants. A view of another type
      // under this id fails the assignment with ClassCastException.
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Requires a LinearLayout root and throws ClassCastException otherwise.
      return new StateErrorBinding((LinearLayout) rootView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
