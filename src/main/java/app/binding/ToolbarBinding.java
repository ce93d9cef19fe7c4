package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds a layout whose root is an AppBarLayout. Every view looked up in bind is required,
 * including three that the binding does not keep.
 */
public final class ToolbarBinding implements F1.a_2 {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppCompatButton button,
      @NonNull ImageView avatarImage, @NonNull ImageView logoImage,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar secondProgressBar,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.progressBar = progressBar;
    this.secondProgressBar = secondProgressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public final AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The root cast runs before any lookup, so a root of another type throws ClassCastException
    // first.
    AppBarLayout appBar = (AppBarLayout) rootView;
    int id;
    missingId: {
      // Each id is stored before its lookup so that, when the call returns null, the exception
      // names that view. Only the first null result in this order is ever reported.
      id = 2131362009;
      AppCompatButton button = (AppCompatButton) J.a_2.I(2131362009, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131362062;
      // The collapsing toolbar, the icon image and the main layout must be present or bind throws,
      // although none of them reaches the binding.
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) J.a_2.I(2131362062, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131362101;
      ImageView avatarImage = (ImageView) J.a_2.I(2131362101, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362102;
      ImageView iconImage = (ImageView) J.a_2.I(2131362102, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362144;
      ConstraintLayout mainLayout = (ConstraintLayout) J.a_2.I(2131362144, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131362274;
      ImageView logoImage = (ImageView) J.a_2.I(2131362274, rootView);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362406;
      LinearLayout firstContainer = (LinearLayout) J.a_2.I(2131362406, rootView);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362417;
      LinearLayout secondContainer = (LinearLayout) J.a_2.I(2131362417, rootView);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131362685;
      ProgressBar progressBar = (ProgressBar) J.a_2.I(2131362685, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362693;
      ProgressBar secondProgressBar = (ProgressBar) J.a_2.I(2131362693, rootView);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = 2131362944;
      MaterialToolbar toolbar = (MaterialToolbar) J.a_2.I(2131362944, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362963;
      AppCompatTextView titleText = (AppCompatTextView) J.a_2.I(2131362963, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new ToolbarBinding(appBar, button, avatarImage, logoImage,
          firstContainer, secondContainer, progressBar, secondProgressBar, toolbar, titleText);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know, and
    // that exception is thrown instead of the message built below. Callers handling a missing view
    // must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
