/*
 * Wraps a root ViewGroup and a content view that the caller supplies, with no inflation, lookup or
 * null check. getRoot casts the stored root to CoordinatorLayout, so that call throws
 * ClassCastException unless the caller passed a CoordinatorLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View contentView;

  // The container view is accepted but not kept.
  public CoordinatorBinding(@NonNull ViewGroup rootView, @NonNull View contentView,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return (CoordinatorLayout) rootView;
  }
}
