/*
 * Inflates the comment_list layout and exposes the root and many of its children as final, typed
 * fields. The constructor is private, so inflate is the only way to get an instance. inflate works
 * through a labelled block of lookups, one resource ID at a time, and every lookup must succeed
 * before the constructor runs. The first lookup that returns null ends the block, and the code
 * after it throws with the name of that ID. A caller therefore receives either a complete binding
 * or an exception, never a binding with null fields.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;

/**
 * Every field is final and assigned once in the private constructor, so a binding always reflects
 * the view tree from the inflate call that created it.
 */
public final class CommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CommentInput commentInput;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RecyclerView repliesList;

  /**
   * Same object as rootView: inflate casts the inflated root and passes it both as the root and as
   * this field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout footerContainer;

  /**
   * Private so that only inflate, which has already null-checked every argument, can call it. Each
   * argument is stored unchanged.
   */
  private CommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ImageView avatarImage,
      @NonNull TextView titleText, @NonNull CommentInput commentInput,
      @NonNull ImageView thumbnailImage, @NonNull TextView authorText,
      @NonNull TextView dateText, @NonNull FrameLayout leftContainer,
      @NonNull FrameLayout rightContainer, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull RecyclerView repliesList,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView menuImage,
      @NonNull FrameLayout bottomContainer, @NonNull ImageView likeImage,
      @NonNull TextView countText, @NonNull FrameLayout footerContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.commentInput = commentInput;
    this.thumbnailImage = thumbnailImage;
    this.authorText = authorText;
    this.dateText = dateText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.repliesList = repliesList;
    this.contentLayout = contentLayout;
    this.menuImage = menuImage;
    this.bottomContainer = bottomContainer;
    this.likeImage = likeImage;
    this.countText = countText;
    this.footerContainer = footerContainer;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot set to false, parent is used only to build layout parameters for the root
    // and may be null. The caller must add getRoot() to a container.
    View root = inflater.inflate(R.layout.comment_list, parent, false);
    // Assigned before every break, so after the block it always names the view that was missing.
    int id;
    // Lookups run in the order written, and a break skips straight past the return. For example,
    // if action_button and icon_image exist but title_text does not, the third check breaks with
    // id equal to R.id.title_text, and that is the name reported.
    missingId: {
      id = R.id.action_button;
      // The cast assumes the view under this ID is an AppCompatButton. A different widget under
      // the same ID throws ClassCastException rather than the missing-view error.
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.comment_input;
      CommentInput commentInput = (CommentInput) ViewBindings.findChildViewById(root, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = (TextView) ViewBindings.findChildViewById(root, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = (TextView) ViewBindings.findChildViewById(root, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.footer_section;
      FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      FrameLayout rightContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_parent;
      ImageView iconParent = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconParent == null) {
        break missingId;
      }

      id = R.id.image_end;
      Guideline imageEnd = (Guideline) ViewBindings.findChildViewById(root, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.reply_button;
      ImageView replyButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView repliesList = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (repliesList == null) {
        break missingId;
      }

      // Uses the inflated root directly instead of looking it up. The cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) root;

      id = R.id.menu_image;
      ImageView menuImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.like_image;
      ImageView likeImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.footer_container;
      FrameLayout footerContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (footerContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no constructor argument is null.
      return new CommentListBinding((ConstraintLayout) root, actionButton, avatarImage, titleText,
          commentInput, thumbnailImage, authorText, dateText, leftContainer, rightContainer,
          iconLeft, iconRight, repliesList, contentLayout, menuImage, bottomContainer, likeImage,
          countText, footerContainer);
    }
    // getResourceName maps the failing numeric ID to its full resource name, which makes the
    // message readable.
    String missingId = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
    // The absence is reported as a NullPointerException, in line with the non-null fields: no
    // binding is ever built with a required view missing.
    throw new NullPointerException(missingId);
  }
}
