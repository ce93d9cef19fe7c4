/*
 * Binds a status row rooted at a ConstraintLayout, with an icon, a button, two texts and a
 * progress bar. inflate creates the layout detached and walks nine required ids in ascending
 * order. It keeps five views and only tests the other four. It throws a NullPointerException
 * naming the first id not found, and the private constructor leaves inflate as the only way to
 * build a binding.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ItemStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton openExternal;

  @NonNull
  public final TextView primary;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView secondary;

  /**
   * Private; every view it receives has already passed a null check in inflate.
   */
  private ItemStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull MaterialButton openExternal, @NonNull TextView primary,
      @NonNull ProgressBar progress, @NonNull TextView secondary) {
    this.rootView = rootView;
    this.icon = icon;
    this.openExternal = openExternal;
    this.primary = primary;
    this.progress = progress;
    this.secondary = secondary;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller attaches getRoot() where it is needed.
    View root = inflater.inflate(2131558477, parent, false);
    int id;
    // Each failing lookup sets id and breaks; only the final return leaves the block normally.
    missingId: {
      View icon = ViewBindings.findChildViewById(root, 2131361973);
      if (icon == null) {
        id = 2131361973;
        break missingId;
      }
      ImageView binding_icon = (ImageView) icon;

      View openExternal = ViewBindings.findChildViewById(root, 2131362053);
      if (openExternal == null) {
        id = 2131362053;
        break missingId;
      }
      MaterialButton binding_openExternal = (MaterialButton) openExternal;

      // Required by the layout but not kept in the binding.
      if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362192) == null) {
        id = 2131362192;
        break missingId;
      }

      View primary = ViewBindings.findChildViewById(root, 2131362195);
      if (primary == null) {
        id = 2131362195;
        break missingId;
      }
      TextView binding_primary = (TextView) primary;

      // From here up to the progress lookup, three more views are only tested for presence, and
      // any one of them missing aborts inflation.
      if ((TextView) ViewBindings.findChildViewById(root, 2131362196) == null) {
        id = 2131362196;
        break missingId;
      }

      if ((ImageView) ViewBindings.findChildViewById(root, 2131362351) == null) {
        id = 2131362351;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(root, 2131362396) == null) {
        id = 2131362396;
        break missingId;
      }

      View progress = ViewBindings.findChildViewById(root, 2131362462);
      if (progress == null) {
        id = 2131362462;
        break missingId;
      }
      ProgressBar binding_progress = (ProgressBar) progress;

      View secondary = ViewBindings.findChildViewById(root, 2131362738);
      if (secondary == null) {
        id = 2131362738;
        break missingId;
      }
      TextView binding_secondary = (TextView) secondary;

      // The root is cast to ConstraintLayout, matching the return type of getRoot.
      return new ItemStatusBinding((ConstraintLayout) root, binding_icon, binding_openExternal,
          binding_primary, binding_progress, binding_secondary);
    }
    // Converts the recorded id into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
