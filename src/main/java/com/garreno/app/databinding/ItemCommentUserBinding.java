/*
 * Binds the small item_comment_user layout, whose LinearLayout root must contain two image views.
 * inflate builds the view and passes it to bind, which looks up both IDs and throws if either is
 * missing.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * View binding of item_comment_user.xml, written by hand as the view-binding generator would.
 */
public final class ItemCommentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newCommentBottomUserAvatar;

  @NonNull
  public final ImageView iconDetail;

  /**
   * Reached only from bind, once both image views have been found.
   */
  private ItemCommentUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView newCommentBottomUserAvatar, @NonNull ImageView iconDetail) {
    this.rootView = rootView;
    this.newCommentBottomUserAvatar = newCommentBottomUserAvatar;
    this.iconDetail = iconDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemCommentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so root is the layout itself; when attachToParent is true, the caller
    // must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_comment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentUserBinding bind(@NonNull View rootView) {
    int id;
    // The newCommentBottomUserAvatar lookup runs first, so if both views are missing, the error
    // names that ID rather than iconDetail.
    missingId: {
      id = R.id.newCommentBottomUserAvatar;
      ImageView newCommentBottomUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (newCommentBottomUserAvatar == null) {
        break missingId;
      }

      id = R.id.iconDetail;
      ImageView iconDetail = ViewBindings.findChildViewById(rootView, id);
      if (iconDetail == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new ItemCommentUserBinding((LinearLayout) rootView, newCommentBottomUserAvatar, iconDetail);
    }
    // id still holds the ID whose lookup returned null, and its resource name becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
