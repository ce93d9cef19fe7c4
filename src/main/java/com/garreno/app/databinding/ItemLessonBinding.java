/*
 * Binds the item_lesson layout, whose LinearLayout root holds thirteen required children,
 * including a MaterialCardView, two ProgressBars and a FrameLayout. Every inflate overload ends in
 * bind, which looks up each ID in the order the fields are declared. The binding is created only
 * if all thirteen are found; otherwise the first missing ID is reported in a NullPointerException.
 * After construction the fields are final, so the binding always points at the views of the single
 * root it was built from.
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
import com.google.android.material.card.MaterialCardView;

/** Binds item_lesson.xml. */
public final class ItemLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Needs the Material Components card class, so the element with this ID must be a
   * MaterialCardView or a subclass of it.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtLessonRatingAvg;

  @NonNull
  public final ImageView statusIcon;

  /**
   * One of two ProgressBar fields; bind finds them by their separate IDs, progressSeen and
   * loading.
   */
  @NonNull
  public final ProgressBar progressSeen;

  /**
   * Declared as FrameLayout, so the layout element with this ID must be that class or a subclass
   * of it.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView iconLeft;

  /**
   * Private, so every instance comes from bind with all thirteen views already checked for null.
   */
  private ItemLessonBinding(@NonNull LinearLayout rootView,
      @NonNull View divider,
      @NonNull MaterialCardView card,
      @NonNull ImageView lessonImg,
      @NonNull ImageView closeIcon,
      @NonNull TextView subtitleText,
      @NonNull TextView titleText,
      @NonNull TextView txtLessonRatingAvg,
      @NonNull ImageView statusIcon,
      @NonNull ProgressBar progressSeen,
      @NonNull FrameLayout frame,
      @NonNull ImageView iconRight,
      @NonNull ProgressBar loading,
      @NonNull ImageView iconLeft) {
    this.rootView = rootView;
    this.divider = divider;
    this.card = card;
    this.lessonImg = lessonImg;
    this.closeIcon = closeIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.txtLessonRatingAvg = txtLessonRatingAvg;
    this.statusIcon = statusIcon;
    this.progressSeen = progressSeen;
    this.frame = frame;
    this.iconRight = iconRight;
    this.loading = loading;
    this.iconLeft = iconLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent provides layout params only; the view is not attached because false is passed on.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the lesson layout root rather than
    // the parent, which is what bind and getRoot expect.
    View root = inflater.inflate(R.layout.item_lesson, parent, false);
    // The manual attach runs only when the caller asks for it, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; the error path depends on it being set before each call.
    int id;
    missingId: {
      // divider is checked first, so when several views are missing the message always names the
      // earliest in this order.
      id = R.id.divider;
      // Searches the descendants of rootView, so children inside the card or the frame are found
      // as well.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.lessonImg;
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtLessonRatingAvg;
      TextView txtLessonRatingAvg = ViewBindings.findChildViewById(rootView, id);
      if (txtLessonRatingAvg == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.progressSeen;
      ProgressBar progressSeen = ViewBindings.findChildViewById(rootView, id);
      if (progressSeen == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout, even after all child
      // lookups pass.
      return new ItemLessonBinding((LinearLayout) rootView, divider, card, lessonImg, closeIcon, subtitleText, titleText, txtLessonRatingAvg, statusIcon, progressSeen, frame, iconRight, loading, iconLeft);
    }
    // For example, if divider through progressSeen are found but frame is not, id is R.id.frame
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
