/*
 * Binds an already inflated top bar whose root is an AppBarLayout. bind casts the root, then looks
 * up twelve children by resource ID in ascending order inside a labeled block. On the first null
 * it breaks out with that ID in id and throws a NullPointerException naming the resource. Nine
 * children reach the private constructor, while the collapsing toolbar, an icon image and a
 * ConstraintLayout must exist but are dropped.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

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

public final class ToolbarBinding implements ViewBinding {
  /**
   * Holds the cast root from bind, so getRoot can return it typed as AppBarLayout without another
   * cast.
   */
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

  /**
   * Private; bind is the only caller, and it passes the cast root rather than the raw View.
   */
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
    // Unlike SearchBinding, this binding keeps the cast result as its root. A root of another type
    // throws ClassCastException before any lookup.
    AppBarLayout appBar = (AppBarLayout) rootView;
    // Tracks the ID under lookup, so the message after a break names the missing view.
    int id;
    missingId: {
      id = 2131362009;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362009);
      if (button == null) {
        break missingId;
      }

      id = 2131362062;
      // Checked only; the binding keeps the MaterialToolbar looked up later.
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, 2131362062);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131362101;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362101);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362102;
      // Found under the local name iconImage but discarded; the stored avatarImage comes from the
      // lookup just before.
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362102);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362144;
      // Checked only, yet a missing ConstraintLayout here still makes bind throw.
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362144);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131362274;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362274);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362406;
      LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362406);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362417;
      LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362417);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131362685;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362685);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362693;
      // The second ProgressBar. Both bars are kept, in this order, as progressBar and
      // secondProgressBar.
      ProgressBar secondProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362693);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = 2131362944;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, 2131362944);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362963;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362963);
      if (titleText == null) {
        break missingId;
      }

      // appBar, not the uncast rootView, goes in as the root. Argument order matches the
      // constructor, and the three discarded locals are left out.
      return new ToolbarBinding(appBar, button, avatarImage, logoImage,
          firstContainer, secondContainer, progressBar, secondProgressBar, toolbar, titleText);
    }
    // For example, if logoImage is the first null lookup, id still holds logoImage's ID here, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
