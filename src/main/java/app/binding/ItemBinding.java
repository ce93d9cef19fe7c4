/*
 * Inflates one list row into a LinearLayout, attaches it, then finds the row's required children
 * by resource ID and wraps them in a binding. Lookups run in a fixed order inside a labeled block.
 * The first missing one breaks out with its ID in id, and that ID becomes a resource name in the
 * thrown NullPointerException. A MaterialCardView and the ConstraintLayout cast of the root must
 * exist but are not stored.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding whose inflate also attaches the row to parent.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  private final View rootView;

  /**
   * Private and reached only from inflate, so every field is set from a successful lookup.
   */
  private ItemBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull ImageView thumbnailImage, @NonNull ImageView overlayImage,
      @NonNull TextView countText, @NonNull TextView timeText, @NonNull ImageView menuImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.overlayImage = overlayImage;
    this.countText = countText;
    this.timeText = timeText;
    this.menuImage = menuImage;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LinearLayout parent) {
    // With attachToRoot false, inflate returns the row itself rather than the parent, so the
    // lookups and the cast below act on the row. The parent still supplies the row's layout
    // parameters.
    View root = inflater.inflate(2131558639, parent, false);
    // The row joins the parent before any lookup, so if a lookup later throws, the row stays
    // attached to the parent.
    parent.addView(root);
    int id;
    missingId: {
      id = 2131362063;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131362063);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362069;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, 2131362069);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362070;
      // Required to exist, though not kept in the binding.
      MaterialCardView imageLayout = (MaterialCardView) ViewBindings.findChildViewById(root, 2131362070);
      if (imageLayout == null) {
        break missingId;
      }

      id = 2131362182;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131362182);
      if (subtitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; the result is not
      // otherwise used.
      ConstraintLayout rootLayout = (ConstraintLayout) root;

      id = 2131362430;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(root, 2131362430);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131362619;
      ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(root, 2131362619);
      if (overlayImage == null) {
        break missingId;
      }

      id = 2131362936;
      TextView countText = (TextView) ViewBindings.findChildViewById(root, 2131362936);
      if (countText == null) {
        break missingId;
      }

      id = 2131362977;
      TextView timeText = (TextView) ViewBindings.findChildViewById(root, 2131362977);
      if (timeText == null) {
        break missingId;
      }

      id = 2131362981;
      ImageView menuImage = (ImageView) ViewBindings.findChildViewById(root, 2131362981);
      if (menuImage == null) {
        break missingId;
      }

      return new ItemBinding(root, titleText, iconImage, subtitleText, thumbnailImage,
          overlayImage, countText, timeText, menuImage);
    }
    // Runs only after a break, with id holding the ID of the first view that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
