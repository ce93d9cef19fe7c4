/*
 * Binds an already inflated comment row. bind looks up each required child by resource ID in a
 * fixed order and, once all are found, builds the binding through the private constructor. The
 * lookups sit in a labeled block, so the first missing view stops the sequence and leaves its ID
 * in id. That ID is turned into a resource name for the thrown NullPointerException. Two of the
 * found views, a MaterialCardView and a reply TextView, are checked for presence but not kept.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.card.MaterialCardView;

public final class CommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CommentInput commentInput;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView bodyText;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once
   * construction returns.
   */
  private CommentBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage,
      @NonNull CommentInput commentInput, @NonNull TextView nameText,
      @NonNull ImageView likeImage, @NonNull TextView likeCount,
      @NonNull ConstraintLayout replyLayout, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView dateText,
      @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.commentInput = commentInput;
    this.nameText = nameText;
    this.likeImage = likeImage;
    this.likeCount = likeCount;
    this.replyLayout = replyLayout;
    this.frameContainer = frameContainer;
    this.footerLayout = footerLayout;
    this.dateText = dateText;
    this.bodyText = bodyText;
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it identifies the view that was missing.
    int id;
    missingId: {
      id = 2131362055;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362055);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362065;
      CommentInput commentInput = (CommentInput) ViewBindings.findChildViewById(rootView, 2131362065);
      if (commentInput == null) {
        break missingId;
      }

      id = 2131362068;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131362068);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362070;
      // Required but discarded: a layout without this card still makes bind throw, even though no
      // field holds it.
      MaterialCardView frame = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131362070);
      if (frame == null) {
        break missingId;
      }

      id = 2131362071;
      ImageView likeImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362071);
      if (likeImage == null) {
        break missingId;
      }

      id = 2131362129;
      TextView likeText = (TextView) ViewBindings.findChildViewById(rootView, 2131362129);
      if (likeText == null) {
        break missingId;
      }

      id = 2131362183;
      ConstraintLayout replyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362183);
      if (replyLayout == null) {
        break missingId;
      }

      id = 2131362188;
      // Like the card above, this view is only checked for presence and is never passed to the
      // constructor.
      TextView replyText = (TextView) ViewBindings.findChildViewById(rootView, 2131362188);
      if (replyText == null) {
        break missingId;
      }

      // Casts the root itself. A root that is not a FrameLayout throws ClassCastException here,
      // after the first eight lookups have succeeded.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = 2131362732;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362732);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362733;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, 2131362733);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362978;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, 2131362978);
      if (bodyText == null) {
        break missingId;
      }

      // The root frame is also exposed as frameContainer
      return new CommentBinding(frameRoot, avatarImage, commentInput, nameText, likeImage,
          likeText, replyLayout, frameRoot, footerLayout, dateText, bodyText);
    }
    // Reached only through a break. For example, if nameText is absent, id still holds the value
    // set just before its lookup, and the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
