/*
 * Binds an included empty-state layout by its ids image, title and description, exposing those
 * views as imageView, txtTitle and txtDescription. There is only bind and no inflate, so a caller
 * passes the root of an include that is already inflated.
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

/** Binds an included state_empty.xml as the downloads screens name its views. */
public final class EmptyDownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtDescription;

  private EmptyDownloadsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView txtTitle,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.txtTitle = txtTitle;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDownloadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids come from the shared empty-state layout and match those used by
      // EmptyNotificationsBinding and EmptySearchBinding; only the field names differ.
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException; when any lookup is
      // null, control skips this line and the next lines throw a NullPointerException naming the
      // id that failed.
      return new EmptyDownloadsBinding((LinearLayout) rootView, imageView, txtTitle, txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
