/*
 * Gives typed access to the eight child views of the item_notification layout plus its
 * LinearLayout root. Every inflate overload ends in the three-argument version, which inflates the
 * layout without attaching it, optionally adds it to the parent, and then calls bind. bind
 * resolves each required child by ID in declaration order and builds the binding only if all of
 * them exist. Otherwise it throws a NullPointerException that names the first ID it could not
 * find. The object holds nothing beyond these final references, which are set once in the private
 * constructor.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

/** Binds item_notification.xml. */
public final class ItemNotificationBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so this layout's root must be a LinearLayout or
   * binding fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View notificationUnreadIcon;

  @NonNull
  public final MaterialCardView cardImage;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View separator;

  private ItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull View notificationUnreadIcon,
      @NonNull MaterialCardView cardImage,
      @NonNull ImageView notificationImage,
      @NonNull TextView detail,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull ImageView image,
      @NonNull View separator) {
    this.rootView = rootView;
    this.notificationUnreadIcon = notificationUnreadIcon;
    this.cardImage = cardImage;
    this.notificationImage = notificationImage;
    this.detail = detail;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller is left to place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is deferred so that inflate
    // returns the item's own root for bind.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup is in progress so the error path below can report it.
    missingId: {
      id = R.id.notificationUnreadIcon;
      // The lookup goes through the views beneath rootView; a match of the wrong type fails with
      // ClassCastException at this assignment instead of returning null.
      View notificationUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationUnreadIcon == null) {
        break missingId;
      }

      id = R.id.cardImage;
      MaterialCardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // All eight lookups succeeded, so the binding is built with non-null references only.
      return new ItemNotificationBinding((LinearLayout) rootView, notificationUnreadIcon, cardImage, notificationImage, detail, title, subtitle, image, separator);
    }
    // getResourceName converts the numeric ID into its full resource name; for example, a missing
    // separator yields a message ending in that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
