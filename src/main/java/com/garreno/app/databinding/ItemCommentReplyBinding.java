/*
 * Binds the item_comment_reply layout to typed fields for its eight child views and its
 * LinearLayout root. Inflation goes through the three-argument inflate, which hands the new root
 * to bind. bind checks each required ID in turn and throws on the first one that is absent. Unlike
 * the one-argument overload, the two-argument overload attaches the inflated view to the given
 * parent.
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

/**
 * View binding of item_comment_reply.xml, written by hand as the view-binding generator would.
 */
public final class ItemCommentReplyBinding implements ViewBinding {
  /**
   * Returned by getRoot; the field is private so the root cannot be reassigned or reached except
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentUserAvatar;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView levelBadge;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final ImageView optionsBtn;

  /**
   * Called only from bind after all eight child lookups succeed, so every field is non-null.
   */
  private ItemCommentReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentUserAvatar, @NonNull ImageView verifiedIcon, @NonNull TextView timeText, @NonNull ImageView levelBadge, @NonNull TextView countText, @NonNull TextView titleText, @NonNull TextView editBtn, @NonNull ImageView optionsBtn) {
    this.rootView = rootView;
    this.commentUserAvatar = commentUserAvatar;
    this.verifiedIcon = verifiedIcon;
    this.timeText = timeText;
    this.levelBadge = levelBadge;
    this.countText = countText;
    this.titleText = titleText;
    this.editBtn = editBtn;
    this.optionsBtn = optionsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is required here because this overload passes attachToParent as true, and that path
   * calls addView on it.
   */
  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and then added by hand, so root is the reply layout itself
    // rather than the parent that LayoutInflater returns when attaching.
    View root = inflater.inflate(R.layout.item_comment_reply, parent, false);
    // This branch needs a non-null parent; the one-argument overload passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name exactly which view is
    // missing.
    int id;
    missingId: {
      id = R.id.commentUserAvatar;
      // Searches the descendants of rootView, not rootView itself, so the root's own ID is never
      // one of the matches.
      ImageView commentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentUserAvatar == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.levelBadge;
      ImageView levelBadge = ViewBindings.findChildViewById(rootView, id);
      if (levelBadge == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.editBtn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.optionsBtn;
      ImageView optionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (optionsBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is any type other than LinearLayout.
      return new ItemCommentReplyBinding((LinearLayout) rootView, commentUserAvatar, verifiedIcon, timeText, levelBadge, countText, titleText, editBtn, optionsBtn);
    }
    // For example, if commentUserAvatar through countText are found but titleText is not, the
    // message carries the resource name of R.id.titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
