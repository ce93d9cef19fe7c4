/*
 * Inflates a CoordinatorLayout screen and keeps only three views besides the root: the app bar
 * binding, the content area and the bottom container. inflate also requires eight further views to
 * exist, including both double-tap images, the video surface container, the loading indicator, the
 * scroll view and the error views. None of these eight is stored. Lookups run from the root in a
 * fixed order, and the first absent id becomes the NullPointerException message.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;

public final class ToolbarContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built from the view with id toolbar through AppBarBinding.bind.
   */
  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout bottomContainer;

  private ToolbarContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding toolbar, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout bottomContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
    this.bottomContainer = bottomContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only lends layout parameters.
    View root = inflater.inflate(R.layout.toolbar_content, parent, false);
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      // AppBarBinding.bind resolves the toolbar's children, and its exceptions pass out of inflate
      // unchanged.
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      id = R.id.content_container;
      // Required but not stored; only content and bottom_container are kept from the content area.
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.double_tap_like;
      // The view under double_tap_like must be an AppCompatImageView, or the cast throws
      // ClassCastException.
      AppCompatImageView doubleTapLike = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (doubleTapLike == null) {
        break missingId;
      }

      id = R.id.videoSurfaceContainer;
      FrameLayout videoSurfaceContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (videoSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      AppCompatTextView loadingIndicator = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The scroll view is looked up after content, so if both are absent the message names
      // content.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      // Stored in bottomContainer, but the checks for the bottom double-tap image and the error
      // views still follow it.
      ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.double_tap_like_bottom;
      AppCompatImageView doubleTapLikeBottom = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (doubleTapLikeBottom == null) {
        break missingId;
      }

      id = R.id.error_container;
      FrameLayout errorContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (errorText == null) {
        break missingId;
      }

      // Only the toolbar binding, content and bottomContainer reach the constructor.
      return new ToolbarContentBinding((CoordinatorLayout) root, binding_toolbar,
          content, bottomContainer);
    }
    // For example, without error_text the message ends in package:id/error_text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
