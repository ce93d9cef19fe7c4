/*
 * Binds an already inflated view, whose root must be a HorizontalScrollView, to fourteen child
 * views: six LinearLayoutCompat rows, a Lottie animation, two progress bars and five images.
 * Unlike the inflate-based bindings it creates no views, so the caller owns inflation and
 * attachment. bind checks sixteen ids in a fixed order, two of them only for presence. It either
 * returns a binding with every field set or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

public final class ScrollRowBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final LinearLayoutCompat fourthRow;

  @NonNull
  public final ProgressBar progressBarItem;

  @NonNull
  public final AppCompatImageView seeAllLess;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final ProgressBar secondProgressBarItem;

  @NonNull
  public final AppCompatImageView seeAllMore;

  @NonNull
  public final LinearLayoutCompat sixth;

  @NonNull
  public final AppCompatImageView thirdItem;

  @NonNull
  public final AppCompatImageView thirdItem2;

  @NonNull
  public final AppCompatImageView lastImage;

  @NonNull
  public final LinearLayoutCompat thirdRow;

  @NonNull
  public final LottieAnimationView trendingAnim;

  @NonNull
  public final LinearLayoutCompat unusualRow;

  /**
   * The parameter order differs from both the field order and the lookup order. bind is the only
   * caller, so adding a view needs a matching change in all three places.
   */
  private ScrollRowBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayoutCompat firstRow, @NonNull LinearLayoutCompat fourthRow,
      @NonNull LinearLayoutCompat secondRow, @NonNull LinearLayoutCompat sixth,
      @NonNull LinearLayoutCompat thirdRow, @NonNull LinearLayoutCompat unusualRow,
      @NonNull LottieAnimationView trendingAnim, @NonNull ProgressBar progressBarItem,
      @NonNull AppCompatImageView seeAllLess, @NonNull AppCompatImageView seeAllMore,
      @NonNull AppCompatImageView thirdItem, @NonNull AppCompatImageView thirdItem2,
      @NonNull AppCompatImageView lastImage, @NonNull ProgressBar secondProgressBarItem) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.fourthRow = fourthRow;
    this.progressBarItem = progressBarItem;
    this.seeAllLess = seeAllLess;
    this.secondRow = secondRow;
    this.secondProgressBarItem = secondProgressBarItem;
    this.seeAllMore = seeAllMore;
    this.sixth = sixth;
    this.thirdItem = thirdItem;
    this.thirdItem2 = thirdItem2;
    this.lastImage = lastImage;
    this.thirdRow = thirdRow;
    this.trendingAnim = trendingAnim;
    this.unusualRow = unusualRow;
  }

  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * The view passed in becomes the root as it is. Its type is checked only by the cast after all
   * lookups, so a wrong root type throws ClassCastException last.
   */
  @NonNull
  public static ScrollRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it holding the id that failed.
    // For example, if seeAllMore is missing, id holds the tenth value and the message names that
    // view.
    missingId: {
      id = 2131362000;
      LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131362001;
      LinearLayoutCompat fourthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = 2131362003;
      LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131362004;
      LinearLayoutCompat sixth = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }

      id = 2131362005;
      LinearLayoutCompat thirdRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131362007;
      LinearLayoutCompat unusualRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (unusualRow == null) {
        break missingId;
      }

      id = 2131362041;
      // The cast checks the class of the view that was found, and a wrong class throws
      // ClassCastException here, outside the missing-view reporting.
      LottieAnimationView trendingAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (trendingAnim == null) {
        break missingId;
      }

      id = 2131362163;
      ProgressBar progressBarItem = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarItem == null) {
        break missingId;
      }

      id = 2131362367;
      AppCompatImageView seeAllLess = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (seeAllLess == null) {
        break missingId;
      }

      id = 2131362368;
      AppCompatImageView seeAllMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (seeAllMore == null) {
        break missingId;
      }

      id = 2131362369;
      AppCompatImageView thirdItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      // required to be present, but not kept in the binding
      id = 2131362370;
      // Only the null test matters: the cast has no effect on it and the view is dropped, so
      // removing this id from the layout still makes bind throw.
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362371;
      AppCompatImageView thirdItem2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdItem2 == null) {
        break missingId;
      }

      id = 2131362372;
      AppCompatImageView lastImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lastImage == null) {
        break missingId;
      }

      // required to be present, but not kept in the binding
      id = 2131362444;
      // This is the same presence-only check, and without it bind would succeed on layouts that
      // lack this view.
      if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362453;
      // This is stored as secondProgressBarItem, which is a separate view with its own id,
      // distinct from the progressBarItem found earlier.
      ProgressBar secondProgressBarItem = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (secondProgressBarItem == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups found a view, so every field of the
      // result is non-null.
      return new ScrollRowBinding((HorizontalScrollView) rootView, firstRow, fourthRow,
          secondRow, sixth, thirdRow, unusualRow, trendingAnim, progressBarItem, seeAllLess,
          seeAllMore, thirdItem, thirdItem2, lastImage, secondProgressBarItem);
    }
    // getResourceName turns the int id into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
