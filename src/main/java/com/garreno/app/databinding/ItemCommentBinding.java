/*
 * Turns the item_comment layout into a typed holder of its twelve child views plus the root. Each
 * inflate overload ends in the three-argument one, which inflates the layout and hands the root to
 * bind. bind looks up every required child by resource ID, and the private constructor runs only
 * after all lookups succeed. bind can also be called on its own with a root inflated elsewhere, as
 * long as that root is a LinearLayout containing every listed ID. Callers read the public final
 * fields afterwards, and no field changes once the binding exists.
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
 * View binding of item_comment.xml, written by hand as the view-binding generator would.
 */
public final class ItemCommentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so callers get the root with its concrete LinearLayout
   * type through the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentUserAvatar;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final TextView userNameTxt;

  @NonNull
  public final ImageView levelBadge;

  @NonNull
  public final TextView levelTxt;

  @NonNull
  public final TextView agoTxt;

  @NonNull
  public final TextView commentTxt;

  @NonNull
  public final TextView replyBtn;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final ImageView optionsBtn;

  /**
   * Held as a LinearLayout, so code using the binding can add child views into it directly.
   */
  @NonNull
  public final LinearLayout repliesContainer;

  /**
   * Typed as a plain View, so bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so an instance exists only after bind has found every view; it stores references and
   * does no lookup itself.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentUserAvatar, @NonNull ImageView verifiedIcon, @NonNull TextView userNameTxt, @NonNull ImageView levelBadge, @NonNull TextView levelTxt, @NonNull TextView agoTxt, @NonNull TextView commentTxt, @NonNull TextView replyBtn, @NonNull TextView editBtn, @NonNull ImageView optionsBtn, @NonNull LinearLayout repliesContainer, @NonNull View divider) {
    this.rootView = rootView;
    this.commentUserAvatar = commentUserAvatar;
    this.verifiedIcon = verifiedIcon;
    this.userNameTxt = userNameTxt;
    this.levelBadge = levelBadge;
    this.levelTxt = levelTxt;
    this.agoTxt = agoTxt;
    this.commentTxt = commentTxt;
    this.replyBtn = replyBtn;
    this.editBtn = editBtn;
    this.optionsBtn = optionsBtn;
    this.repliesContainer = repliesContainer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The parent supplies layout params only; the result stays detached because attachToParent is
    // passed as false.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view separately keeps root pointing at the
    // inflated layout; with attach set to true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the first view that was not
    // found, in the order listed below.
    int id;
    // The labeled block lets any failed lookup jump straight to the single error path after it.
    missingId: {
      id = R.id.commentUserAvatar;
      // findChildViewById searches below rootView, so views nested inside inner containers are
      // found too.
      ImageView commentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentUserAvatar == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.userNameTxt;
      TextView userNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNameTxt == null) {
        break missingId;
      }

      id = R.id.levelBadge;
      ImageView levelBadge = ViewBindings.findChildViewById(rootView, id);
      if (levelBadge == null) {
        break missingId;
      }

      id = R.id.levelTxt;
      TextView levelTxt = ViewBindings.findChildViewById(rootView, id);
      if (levelTxt == null) {
        break missingId;
      }

      id = R.id.agoTxt;
      TextView agoTxt = ViewBindings.findChildViewById(rootView, id);
      if (agoTxt == null) {
        break missingId;
      }

      id = R.id.commentTxt;
      TextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      id = R.id.replyBtn;
      TextView replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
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

      id = R.id.repliesContainer;
      LinearLayout repliesContainer = ViewBindings.findChildViewById(rootView, id);
      if (repliesContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when
      // every child ID was found.
      return new ItemCommentBinding((LinearLayout) rootView, commentUserAvatar, verifiedIcon, userNameTxt, levelBadge, levelTxt, agoTxt, commentTxt, replyBtn, editBtn, optionsBtn, repliesContainer, divider);
    }
    // Reached only through a break. For example, if the avatar through agoTxt are found but
    // commentTxt is not, id is R.id.commentTxt and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
