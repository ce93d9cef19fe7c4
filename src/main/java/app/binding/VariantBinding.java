/*
 * Wraps a container ViewGroup and one content view supplied by the caller, together with an int
 * type that the getters never use to change their result.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class VariantBinding implements ViewBinding {
  public VariantBinding(int type, View card, ViewGroup vg) {
    this.type = type;
    this.container = vg;
    this.content = card;
  }

  public final int type;
  private final ViewGroup container;

  @NonNull
  public final View content;

  @NonNull
  @Override
  public View getRoot() {
    return container;
  }

  /**
   * Casts the container and throws ClassCastException unless the caller passed a FrameLayout.
   */
  public FrameLayout getFrameContainer() {
    return (FrameLayout) container;
  }

  public ConstraintLayout getConstraintContainer() {
    // Every branch does the same cast, so type has no effect, and a container that is not a
    // ConstraintLayout throws ClassCastException.
    switch (type) {
      case 0:
        return (ConstraintLayout) container;
      case 1:
        return (ConstraintLayout) container;
      case 2:
        return (ConstraintLayout) container;
      default:
        return (ConstraintLayout) container;
    }
  }
}
