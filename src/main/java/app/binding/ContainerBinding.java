/*
 * Inflates a layout whose root must be a FrameLayout and wraps that root without looking up any
 * children; inflate is the only way to get an instance.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;


public final class ContainerBinding implements ViewBinding {
  private ContainerBinding(@NonNull FrameLayout root) {
    this.rootView = root;
  }

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(2131558501, parent, false);
    // The null check throws with the field name as its message, while a root that is not a
    // FrameLayout fails at the cast below with ClassCastException.
    String name = "rootView";
    if (root == null) {
      throw new NullPointerException(name);
    }
    return new ContainerBinding((FrameLayout) root);
  }
}
