/*
 * Wraps an included layout with a LinearLayout root and a required retry MaterialButton. The
 * binding has no inflate methods; owners pass the include's root to bind.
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
 * Binds the inc_retry include: an error line with a retry button.
 */
public final class IncRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once built, since bind throws a NullPointerException first if retry_button is
   * absent.
   */
  @NonNull
  public final MaterialButton retryButton;

  private IncRetryBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncRetryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the include's root is not a LinearLayout.
      return new IncRetryBinding((LinearLayout) rootView, retryButton);
    }
    // The resource name of retry_button is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
