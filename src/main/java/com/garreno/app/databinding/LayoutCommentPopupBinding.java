/*
 * Binds the layout_comment_popup layout, two image buttons, a CommentInput and a ProgressBar,
 * under a LinearLayout root. All inflate overloads end in the three-argument one, which inflates
 * without attaching, optionally adds the view to the parent, and calls bind. bind resolves
 * clearReplyButton, deleteButton, input and loader in that order and returns a binding only when
 * all four are found. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;

/**
 * View binding of layout_comment_popup.xml, written by hand as the view-binding generator would.
 */
public final class LayoutCommentPopupBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout; a root of another type fails before the
   * constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearReplyButton;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Typed as the app's CommentInput view; the lookup in bind casts to that type, so the view with
   * this ID must be a CommentInput.
   */
  @NonNull
  public final CommentInput input;

  @NonNull
  public final ProgressBar loader;

  private LayoutCommentPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearReplyButton, @NonNull ImageView deleteButton, @NonNull CommentInput input, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.clearReplyButton = clearReplyButton;
    this.deleteButton = deleteButton;
    this.input = input;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LayoutCommentPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params only; inflate then returns the popup's root,
    // which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.layout_comment_popup, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentPopupBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup so the error path can report it.
    int id;
    missingId: {
      id = R.id.clearReplyButton;
      ImageView clearReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (clearReplyButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.input;
      // If the view under this ID is not a CommentInput, the cast at this assignment throws
      // ClassCastException rather than breaking to the error path.
      CommentInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // All four views exist at this point, so no field of the binding is null.
      return new LayoutCommentPopupBinding((LinearLayout) rootView, clearReplyButton, deleteButton, input, loader);
    }
    // getResourceName turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
