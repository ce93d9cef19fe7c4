/*
 * Gives typed access to the views of item_profile_card. inflate builds the layout, and bind finds
 * each required view under the root by id, failing at once if one is absent. The instance only
 * holds references: callers set text, images and progress through the public fields and add
 * getRoot() to the screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

/** Binds item_profile_card.xml. */
public final class ItemProfileCardBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the root to ConstraintLayout, so the layout's top view must
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ProgressBar progressSeen;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  /**
   * Private, so every instance comes from bind after all seven child views have been found.
   */
  private ItemProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card,
      @NonNull ImageView img,
      @NonNull ImageView statusIcon,
      @NonNull ImageView checkIcon,
      @NonNull ProgressBar progressSeen,
      @NonNull TextView titleText,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.card = card;
    this.img = img;
    this.statusIcon = statusIcon;
    this.checkIcon = checkIcon;
    this.progressSeen = progressSeen;
    this.titleText = titleText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no params from a container until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attachToRoot stays false, so inflate returns
    // the card's own root, which bind expects. The addView below does the attaching.
    View root = inflater.inflate(R.layout.item_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found. For example,
    // if card is found and img is not, the message names img's resource.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.progressSeen;
      ProgressBar progressSeen = ViewBindings.findChildViewById(rootView, id);
      if (progressSeen == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItemProfileCardBinding((ConstraintLayout) rootView, card, img, statusIcon, checkIcon, progressSeen, titleText, subtitle);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
