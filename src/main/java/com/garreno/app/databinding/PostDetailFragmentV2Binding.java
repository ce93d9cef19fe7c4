/*
 * Binds a post-detail screen rooted at a ConstraintLayout: a toolbar, a video card with player and
 * overlay images, a comment list, a comment input, an included comment popup and a loading
 * overlay. The inflate overloads reduce to one that inflates without attaching, optionally adds
 * the root to parent, and calls bind. bind looks up twelve children in order, turns the popup's
 * root into a LayoutCommentPopupBinding, and stops at the first absent view with its resource
 * name. The root itself is exposed twice, through getRoot and through rootLayout.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of post_detail_fragment_v2.xml, written by hand as the view-binding generator would.
 */
public final class PostDetailFragmentV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor sets this to the same object as rootView rather than looking it up by ID, so
   * it is always the layout root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView videoCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout topVideoLayout;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView maskExclusive;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A CommentInput view from the app's own utils package, found by ID like any other child.
   */
  @NonNull
  public final CommentInput commentInput;

  @NonNull
  public final LayoutCommentPopupBinding commentPopup;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Found under the ID R.id.LayoutPlayer, not under an ID named videoContainer; renaming either
   * side means changing the lookup in bind.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Takes no rootLayout argument; the constructor fills that field from rootView.
   */
  private PostDetailFragmentV2Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView videoCard, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout topVideoLayout, @NonNull FrameLayout playerContainer, @NonNull ImageView maskExclusive, @NonNull ImageView lockIcon, @NonNull RecyclerView recycler, @NonNull CommentInput commentInput, @NonNull LayoutCommentPopupBinding commentPopup, @NonNull FrameLayout loadingLayout, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.toolbar = toolbar;
    this.videoCard = videoCard;
    this.contentLayout = contentLayout;
    this.topVideoLayout = topVideoLayout;
    this.playerContainer = playerContainer;
    this.maskExclusive = maskExclusive;
    this.lockIcon = lockIcon;
    this.recycler = recycler;
    this.commentInput = commentInput;
    this.commentPopup = commentPopup;
    this.loadingLayout = loadingLayout;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static PostDetailFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_detail_fragment_v2, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailFragmentV2Binding bind(@NonNull View rootView) {
    // Holds the ID being checked, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoCard;
      MaterialCardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.topVideoLayout;
      ConstraintLayout topVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topVideoLayout == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.maskExclusive;
      ImageView maskExclusive = ViewBindings.findChildViewById(rootView, id);
      if (maskExclusive == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.commentInput;
      CommentInput commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.commentPopup;
      // The popup is fetched as a plain View because it is the root of an included layout.
      // LayoutCommentPopupBinding.bind then checks the popup's inner views and can fail on its own
      // before loadingLayout is looked up.
      View commentPopup = ViewBindings.findChildViewById(rootView, id);
      if (commentPopup == null) {
        break missingId;
      }
      LayoutCommentPopupBinding binding_commentPopup = LayoutCommentPopupBinding.bind(commentPopup);

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // This is the only lookup whose ID name differs from the field it fills.
      id = R.id.LayoutPlayer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // All twelve lookups passed. The root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new PostDetailFragmentV2Binding((ConstraintLayout) rootView, toolbar, videoCard, contentLayout, topVideoLayout, playerContainer, maskExclusive, lockIcon, recycler, commentInput, binding_commentPopup, loadingLayout, videoContainer);
    }
    // Turns the numeric ID into its resource name for the message; for example, a missing lockIcon
    // gives a name ending in id/lockIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
