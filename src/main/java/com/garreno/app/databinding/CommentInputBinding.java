/*
 * Holds the comment input's views once they have been found elsewhere. Unlike the inflated
 * bindings, it has no inflate or bind method, and its public constructor just stores each
 * argument. getRoot returns whatever FrameLayout was passed as rootView, which is a separate
 * argument from clickableView, also a FrameLayout.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The views of CommentInput, which looks them up itself in the card layout and hands them in.
 */
public final class CommentInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clickableView;

  /**
   * This field is typed as plain View, so callers must cast it to use anything beyond View
   * methods.
   */
  @NonNull
  public final View content;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ImageView levelBadge;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final ImageButton actionImage;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final MaterialCardView imageHeaderContainer;

  public CommentInputBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clickableView,
      @NonNull View content, @NonNull TextInputEditText editText, @NonNull ImageView levelBadge,
      @NonNull View lineDivider, @NonNull ProgressBar progressTop, @NonNull ImageButton actionImage,
      @NonNull ImageView userAvatar, @NonNull MaterialCardView imageHeaderContainer) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.content = content;
    this.editText = editText;
    this.levelBadge = levelBadge;
    this.lineDivider = lineDivider;
    this.progressTop = progressTop;
    this.actionImage = actionImage;
    this.userAvatar = userAvatar;
    this.imageHeaderContainer = imageHeaderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
