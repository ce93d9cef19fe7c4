/*
 * Holds typed references to the views of the item_my_list_lesson layout so callers reach them
 * without repeated lookups. The two shorter inflate overloads pass false for attaching and
 * delegate to the three-argument one, which inflates the layout and hands the new root to bind.
 * bind is the only caller of the private constructor, so every instance comes out of its checks.
 * It looks up the nine required views by ID in a fixed order and stops at the first one it cannot
 * find, so a returned binding never holds a null view field.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds item_my_list_lesson.xml: one saved lesson of "Minha lista" (type icon, name, type and duration, progress, thumbnail, remove button).
 */
public final class ItemMyListLessonBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a root of any other type
   * fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View friendItemId;

  @NonNull
  public final ImageView friendImage;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final ProgressBar progressSeen;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final MaterialButton removeBtn;

  @NonNull
  public final ProgressBar loading;

  private ItemMyListLessonBinding(@NonNull LinearLayout rootView, @NonNull View friendItemId, @NonNull ImageView friendImage, @NonNull TextView friendName, @NonNull TextView friendStatus, @NonNull ProgressBar progressSeen, @NonNull MaterialCardView card, @NonNull ImageView lessonImg, @NonNull MaterialButton removeBtn, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.friendItemId = friendItemId;
    this.friendImage = friendImage;
    this.friendName = friendName;
    this.friendStatus = friendStatus;
    this.progressSeen = progressSeen;
    this.card = card;
    this.lessonImg = lessonImg;
    this.removeBtn = removeBtn;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyListLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyListLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemMyListLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params while inflate still returns the inflated
    // root rather than the parent, which is the view bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_my_list_lesson, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks any required ID, bind throws here and no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ItemMyListLessonBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this block to the shared error path below; only the
    // success path returns from inside it.
    missingId: {
      id = R.id.friend_item_id;
      // findChildViewById searches the views beneath rootView by ID, and the returned view is cast
      // to the declared local type at assignment.
      View friendItemId = ViewBindings.findChildViewById(rootView, id);
      if (friendItemId == null) {
        break missingId;
      }

      id = R.id.friend_image;
      ImageView friendImage = ViewBindings.findChildViewById(rootView, id);
      if (friendImage == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
        break missingId;
      }

      id = R.id.progress_seen;
      ProgressBar progressSeen = ViewBindings.findChildViewById(rootView, id);
      if (progressSeen == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.lesson_img;
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      MaterialButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view, so every constructor argument is
      // non-null.
      return new ItemMyListLessonBinding((LinearLayout) rootView, friendItemId, friendImage, friendName, friendStatus, progressSeen, card, lessonImg, removeBtn, loading);
    }
    // Example: a layout with no remove_btn gets through the first seven lookups, breaks with id
    // set to R.id.remove_btn, and the message carries that ID's full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
