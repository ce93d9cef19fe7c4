/*
 * Binds the layout_empty layout, a title and a message text view under a LinearLayout root. The
 * inflate overloads delegate to the three-argument one, which inflates, attaches to the parent
 * when asked, and passes the root to bind. bind looks up titleText and then messageText and either
 * returns a binding with both set or throws a NullPointerException naming the first missing ID.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * View binding of layout_empty.xml, written by hand as the view-binding generator would.
 */
public final class LayoutEmptyBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the view it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the layout's own root, which bind
    // needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    // When this flag is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so the error message can name the view that was not found.
    int id;
    missingId: {
      id = R.id.titleText;
      // Searches beneath rootView and casts the result to TextView when it is assigned.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Both lookups succeeded, so both text fields are non-null.
      return new LayoutEmptyBinding((LinearLayout) rootView, titleText, messageText);
    }
    // Example: a layout lacking messageText passes the first lookup, breaks with id equal to
    // R.id.messageText, and that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
