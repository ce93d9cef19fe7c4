/*
 * Holds a root ViewGroup, two optional views, an optional tag and an int kind, all supplied by the
 * caller. The typed root getters cast the same stored root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TabHolder implements ViewBinding {
  public final int kind;

  @NonNull
  private final ViewGroup rootView;

  @Nullable
  public final View firstView;

  @Nullable
  public final View secondView;

  @Nullable
  public final Object tag;

  public TabHolder(@NonNull ViewGroup rootView, @Nullable View firstView,
      @Nullable View secondView, @Nullable Object tag, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.tag = tag;
  }

  @NonNull
  public final LinearLayoutCompat getLinearRoot() {
    // Throws ClassCastException unless the root is a LinearLayoutCompat.
    return (LinearLayoutCompat) rootView;
  }

  @NonNull
  public final ConstraintLayout getConstraintRoot() {
    int kind = this.kind;
    ViewGroup rootView = this.rootView;
    // Both branches cast to ConstraintLayout, so kind does not change the result. A root of any
    // other type throws ClassCastException.
    switch (kind) {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
