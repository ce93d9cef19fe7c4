/*
 * Wraps the same three-view empty state, with ids image, title and description, for the
 * notifications screen, under the names emptyImage, emptyTitle and emptyMessage. With no inflate
 * method, the views must already exist under rootView, as they do when found inside a larger
 * layout.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/** Binds an included state_empty.xml as the notifications screen names its views. */
public final class EmptyNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyMessage;

  private EmptyNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyImage,
      @NonNull TextView emptyTitle,
      @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The description id fills the field emptyMessage, so a missing view is reported by its id
      // name description, not by the field name.
      id = R.id.description;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      return new EmptyNotificationsBinding((LinearLayout) rootView, emptyImage, emptyTitle, emptyMessage);
    }
    // id holds whichever of image, title or description failed, because each step assigns it
    // before looking up; the NullPointerException carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
