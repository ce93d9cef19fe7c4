/*
 * Binds the item_download_lesson layout to eight typed child fields on a LinearLayout root.
 * Inflation and external callers both end in bind, which finds each child by ID in declaration
 * order and builds the binding only when all of them exist. A missing view stops the sequence at
 * once with a NullPointerException naming that ID.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/** Binds item_download_lesson.xml. */
public final class ItemDownloadLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any widget class carrying this ID.
   */
  @NonNull
  public final View txtNumberLesson;

  @NonNull
  public final FrameLayout cardThumbImage;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final TextView textView;

  /**
   * Looked up and stored as a TextView, so the layout element with this ID must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final ProgressBar progressSeen;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView imageView;

  /**
   * Private, so construction only happens inside bind after every lookup succeeds.
   */
  private ItemDownloadLessonBinding(@NonNull LinearLayout rootView,
      @NonNull View txtNumberLesson,
      @NonNull FrameLayout cardThumbImage,
      @NonNull ImageView lessonImg,
      @NonNull TextView textView,
      @NonNull TextView divider,
      @NonNull ProgressBar progressSeen,
      @NonNull ImageView actionImage,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.txtNumberLesson = txtNumberLesson;
    this.cardThumbImage = cardThumbImage;
    this.lessonImg = lessonImg;
    this.textView = textView;
    this.divider = divider;
    this.progressSeen = progressSeen;
    this.actionImage = actionImage;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemDownloadLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root; passing parent
    // still gives it that container's layout params.
    View root = inflater.inflate(R.layout.item_download_lesson, parent, false);
    // The manual attach needs a non-null parent; both shorter overloads pass false, so only direct
    // callers of this method can reach it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadLessonBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.txtNumberLesson;
      // Searches below rootView; the root itself is never returned as a match.
      View txtNumberLesson = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberLesson == null) {
        break missingId;
      }

      id = R.id.cardThumbImage;
      FrameLayout cardThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbImage == null) {
        break missingId;
      }

      id = R.id.lessonImg;
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progressSeen;
      ProgressBar progressSeen = ViewBindings.findChildViewById(rootView, id);
      if (progressSeen == null) {
        break missingId;
      }

      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException after every child
      // lookup has succeeded.
      return new ItemDownloadLessonBinding((LinearLayout) rootView, txtNumberLesson, cardThumbImage, lessonImg, textView, divider, progressSeen, actionImage, imageView);
    }
    // For example, if the lookups up to textView succeed and divider is absent, id is R.id.divider
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
