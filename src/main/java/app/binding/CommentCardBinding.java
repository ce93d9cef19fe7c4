/*
 * Inflates the comment_card layout and gathers its required child views into final, typed fields,
 * so callers skip repeated lookups. The constructor is private, so inflate is the only way to
 * build an instance. inflate inflates the layout without attaching it, then looks up each child by
 * resource ID in a fixed order. It wraps the author section in its own CommentBinding, and only
 * after all of that does it call the constructor. If any lookup returns null, it throws instead of
 * returning a partly filled binding.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.card.MaterialCardView;

public final class CommentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CommentInput commentInput;

  /**
   * Holds a binding for the author section rather than a plain view, so the views nested in that
   * section are reached through this object.
   */
  @NonNull
  public final CommentBinding authorSection;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final RecyclerView repliesList;

  /**
   * Refers to the same object as rootView, because inflate passes the inflated root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout footerContainer;

  private CommentCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull CommentInput commentInput, @NonNull CommentBinding authorSection,
      @NonNull FrameLayout leftContainer, @NonNull ImageView likeImage,
      @NonNull ImageView shareImage, @NonNull RecyclerView repliesList,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout bottomContainer,
      @NonNull MaterialCardView cardView, @NonNull FrameLayout footerContainer) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.commentInput = commentInput;
    this.authorSection = authorSection;
    this.leftContainer = leftContainer;
    this.likeImage = likeImage;
    this.shareImage = shareImage;
    this.repliesList = repliesList;
    this.contentLayout = contentLayout;
    this.bottomContainer = bottomContainer;
    this.cardView = cardView;
    this.footerContainer = footerContainer;
  }

  /**
   * Returns the inflated root. inflate never attaches it, so this is the view a caller must add to
   * a container.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means parent only supplies layout parameters for the root.
    // Parent may be null, and nothing is added to it here.
    View root = inflater.inflate(R.layout.comment_card, parent, false);
    // Has no initial value because every path that leaves the labelled block early assigns it
    // first. After a break it holds the ID of the view that was not found.
    int id;
    // Each break skips the return and falls through to the throw below, so the first missing view
    // in this order is the one named. For example, if avatar_image is found but comment_input is
    // not, id equals R.id.comment_input when the message is built.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.comment_input;
      CommentInput commentInput = (CommentInput) ViewBindings.findChildViewById(root, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.author_section;
      View authorSection = ViewBindings.findChildViewById(root, id);
      if (authorSection == null) {
        break missingId;
      }
      // Wraps the found view in its own binding object. That object is what authorSection exposes.
      CommentBinding binding_authorSection = CommentBinding.bind(authorSection);

      id = R.id.footer_section;
      FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.icon_center;
      ImageView likeImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.reply_button;
      ImageView shareImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView repliesList = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (repliesList == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is used. The cast throws
      // ClassCastException if the top view of the layout is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) root;

      id = R.id.bottom_bar;
      FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(root, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.footer_container;
      FrameLayout footerContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (footerContainer == null) {
        break missingId;
      }

      return new CommentCardBinding((ConstraintLayout) root, avatarImage, commentInput,
          binding_authorSection, leftContainer, likeImage, shareImage, repliesList, contentLayout,
          bottomContainer, cardView, footerContainer);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error names the
    // view rather than showing a raw integer.
    String missingId = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
