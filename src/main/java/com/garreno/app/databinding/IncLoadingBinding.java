package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * Binds the inc_loading include: a full-size overlay with a spinner; callers only show or hide its root.
 */
public final class IncLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncLoadingBinding bind(@NonNull View rootView) {
    return new IncLoadingBinding((FrameLayout) rootView);
  }
}
