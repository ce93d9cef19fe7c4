/*
 * Binds an already inflated profile header whose root is an AppBarLayout. It looks up 33 child
 * views by resource ID and keeps 23 of them in public fields, beside the root. bind casts the root
 * first, then walks the lookups in ascending ID order inside a labeled block. The first null
 * lookup breaks out with its ID in id, and the resource name of that ID goes into a
 * NullPointerException. Structural views such as guidelines, several containers and the collapsing
 * toolbar must exist but are dropped after the check.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileBinding implements ViewBinding {
  /**
   * Holds the root view itself rather than a child, and getRoot returns it.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Filled from the ConstraintLayout local named gameLayout in bind, not from a lookup named after
   * this field.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Filled from the LinearLayout local named linearLayout in bind; the other LinearLayout lookups
   * are not kept.
   */
  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView handleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView badgeImage;

  /**
   * Private, so bind is its only caller. Arguments must arrive in field order, and swapping two
   * parameters of the same type, such as two AppCompatTextViews, would still compile.
   */
  private ProfileBinding(@NonNull AppBarLayout appBar, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull AppCompatTextView captionText, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout actionRow,
      @NonNull ConstraintLayout statsLayout, @NonNull AppCompatImageView iconImage,
      @NonNull ProgressBar loadingBar, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView labelText, @NonNull ShapeableImageView avatar,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView handleText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatImageView badgeImage) {
    this.appBar = appBar;
    this.backImage = backImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.captionText = captionText;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.actionRow = actionRow;
    this.statsLayout = statsLayout;
    this.iconImage = iconImage;
    this.loadingBar = loadingBar;
    this.valueText = valueText;
    this.labelText = labelText;
    this.avatar = avatar;
    this.toolbar = toolbar;
    this.nameText = nameText;
    this.handleText = handleText;
    this.dateText = dateText;
    this.badgeImage = badgeImage;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // The cast comes before the labeled block, so a root that is not an AppBarLayout throws
    // ClassCastException before any child is looked up. appBar later serves as both the root and
    // the appBar field.
    AppBarLayout appBar = (AppBarLayout) rootView;
    // Updated before each lookup, so after a break it holds the ID of the view that was missing.
    int id;
    missingId: {
      id = 2131361970;
      AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361970);
      if (backImage == null) {
        break missingId;
      }

      id = 2131362006;
      // Only checked: this LinearLayout is not passed to the constructor, yet its absence still
      // makes bind throw.
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362006);
      if (container == null) {
        break missingId;
      }

      id = 2131362062;
      // Must exist for bind to succeed, though the binding keeps only the MaterialToolbar looked
      // up later.
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, 2131362062);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131362120;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362120);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362197;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362197);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362317;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362317);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362318;
      // The four consecutive IDs fill textOne through textFour in this same order, so reordering
      // these locals changes which field each view lands in.
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, 2131362318);
      if (text1 == null) {
        break missingId;
      }

      id = 2131362319;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362319);
      if (text2 == null) {
        break missingId;
      }

      id = 2131362320;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, 2131362320);
      if (text3 == null) {
        break missingId;
      }

      id = 2131362321;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, 2131362321);
      if (text4 == null) {
        break missingId;
      }

      id = 2131362332;
      // Both guidelines are required, but they are discarded once found.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362332);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362333;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, 2131362333);
      if (guideline2 == null) {
        break missingId;
      }

      id = 2131362350;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362350);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362407;
      // footerEnd and footerStart are presence checks only; footerLayout below is the one that is
      // kept.
      LinearLayout footerEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362407);
      if (footerEnd == null) {
        break missingId;
      }

      id = 2131362408;
      LinearLayout footerStart = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362408);
      // Worked case: if footerEnd exists but footerStart does not, the break happens here with id
      // already set to footerStart's ID. The message then names footerStart, and no later lookup
      // runs.
      if (footerStart == null) {
        break missingId;
      }

      id = 2131362411;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362411);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362413;
      ConstraintLayout gameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362413);
      if (gameLayout == null) {
        break missingId;
      }

      id = 2131362414;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362414);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362415;
      // startContainer, endContainer and actionContainer are each checked and then dropped.
      LinearLayout startContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362415);
      if (startContainer == null) {
        break missingId;
      }

      id = 2131362416;
      LinearLayout endContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362416);
      if (endContainer == null) {
        break missingId;
      }

      id = 2131362418;
      FrameLayout actionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362418);
      if (actionContainer == null) {
        break missingId;
      }

      id = 2131362419;
      ConstraintLayout statsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362419);
      if (statsLayout == null) {
        break missingId;
      }

      id = 2131362433;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362433);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362590;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362590);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131362657;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362657);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362660;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362660);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362689;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362689);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362762;
      // Checked only, like the other layout containers above; it is never handed to the
      // constructor.
      LinearLayoutCompat textLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362762);
      if (textLayout == null) {
        break missingId;
      }

      id = 2131362944;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, 2131362944);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362961;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362961);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362964;
      AppCompatTextView handleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362964);
      if (handleText == null) {
        break missingId;
      }

      id = 2131362977;
      AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362977);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362979;
      AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362979);
      if (badgeImage == null) {
        break missingId;
      }

      // Argument order follows the constructor, so gameLayout becomes bottomLayout and
      // linearLayout becomes actionRow. None of the ten discarded locals is passed.
      return new ProfileBinding(appBar, backImage, titleText, subtitleText, contentLayout,
          text1, text2, text3, text4, captionText, footerLayout, gameLayout, linearLayout,
          statsLayout, iconImage, loadingBar, valueText, labelText, avatar, toolbar, nameText,
          handleText, dateText, badgeImage);
    }
    // Reached only by a break; getResourceName turns the numeric ID held in id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object bind received as rootView, typed as View.
   */
  @Override
  public View getRoot() {
    return appBar;
  }
}
