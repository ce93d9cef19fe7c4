/*
 * Wraps a CoordinatorLayout-rooted layout of two buttons together with their icons and captions.
 * inflate creates the layout without attaching it and checks seven required children in ascending
 * id order. It keeps five of them and only tests the other two for presence. It either returns a
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton negative;

  @NonNull
  public final ImageView negativeIcon;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final TextView primaryText;

  /**
   * Private, so every instance comes from inflate, which guarantees that none of the stored views
   * is null.
   */
  private DialogButtonsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton negative, @NonNull ImageView negativeIcon,
      @NonNull TextView negativeText, @NonNull AppCompatButton primaryButton,
      @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.negative = negative;
    this.negativeIcon = negativeIcon;
    this.negativeText = negativeText;
    this.primaryButton = primaryButton;
    this.primaryText = primaryText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to parent; the caller adds getRoot() to the hierarchy.
    View root = inflater.inflate(2131558655, parent, false);
    int id;
    // A break records the missing id; reaching the end of the block means every required view was
    // found.
    missingId: {
      View negative = ViewBindings.findChildViewById(root, 2131362099);
      if (negative == null) {
        id = 2131362099;
        break missingId;
      }
      AppCompatButton binding_negative = (AppCompatButton) negative;

      // Required by the layout but not kept in the binding.
      if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362100) == null) {
        id = 2131362100;
        break missingId;
      }

      View negativeIcon = ViewBindings.findChildViewById(root, 2131362101);
      if (negativeIcon == null) {
        id = 2131362101;
        break missingId;
      }
      ImageView binding_negativeIcon = (ImageView) negativeIcon;

      if ((ImageView) ViewBindings.findChildViewById(root, 2131362102) == null) {
        id = 2131362102;
        break missingId;
      }

      View primaryButton = ViewBindings.findChildViewById(root, 2131362103);
      if (primaryButton == null) {
        id = 2131362103;
        break missingId;
      }
      AppCompatButton binding_primaryButton = (AppCompatButton) primaryButton;

      // Looked up after primaryButton, so when several views are absent the error names whichever
      // comes first in this sequence.
      View negativeText = ViewBindings.findChildViewById(root, 2131362104);
      if (negativeText == null) {
        id = 2131362104;
        break missingId;
      }
      TextView binding_negativeText = (TextView) negativeText;

      View primaryText = ViewBindings.findChildViewById(root, 2131362105);
      if (primaryText == null) {
        id = 2131362105;
        break missingId;
      }
      TextView binding_primaryText = (TextView) primaryText;

      // The root is cast to CoordinatorLayout; a layout with a different root type fails here with
      // ClassCastException instead of the missing-view error.
      return new DialogButtonsBinding((CoordinatorLayout) root, binding_negative,
          binding_negativeIcon, binding_negativeText, binding_primaryButton, binding_primaryText);
    }
    // Only reached through a break, with id holding the value assigned just before it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
