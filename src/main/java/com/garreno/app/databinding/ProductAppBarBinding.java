/*
 * Binds an AppBarLayout-rooted view tree holding an image, a toolbar, a header with progress and
 * rating parts, a certificate section and a collapsed view. It has no inflate method: a parent
 * binding finds the included root by ID and passes it to bind, as ProductDetailFragmentBinding
 * does. bind looks up ten children in order and stops at the first missing one, naming it in a
 * NullPointerException.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** Binds an included product_app_bar.xml. */
public final class ProductAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ProgressBar productProgressBar;

  @NonNull
  public final LinearLayout layRatingAvg;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout layCertificate;

  @NonNull
  public final MaterialButton btViewCertificate;

  @NonNull
  public final ProgressBar progressCertificate;

  /**
   * Typed as a plain View, so callers can use only View methods on it unless they cast.
   */
  @NonNull
  public final View collapsedView;

  private ProductAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView coverImg,
      @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout headerView,
      @NonNull ProgressBar productProgressBar,
      @NonNull LinearLayout layRatingAvg,
      @NonNull TextView ratingText,
      @NonNull LinearLayout layCertificate,
      @NonNull MaterialButton btViewCertificate,
      @NonNull ProgressBar progressCertificate,
      @NonNull View collapsedView) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.toolbar = toolbar;
    this.headerView = headerView;
    this.productProgressBar = productProgressBar;
    this.layRatingAvg = layRatingAvg;
    this.ratingText = ratingText;
    this.layCertificate = layCertificate;
    this.btViewCertificate = btViewCertificate;
    this.progressCertificate = progressCertificate;
    this.collapsedView = collapsedView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAppBarBinding bind(@NonNull View rootView) {
    // Keeps the ID last tried, so a break names the view that was not found. For example, when
    // layCertificate is missing, six lookups succeed first and the message names layCertificate.
    int id;
    missingId: {
      id = R.id.coverImg;
      // findChildViewById searches below rootView, so the AppBarLayout's own ID never matches
      // here.
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.productProgressBar;
      ProgressBar productProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (productProgressBar == null) {
        break missingId;
      }

      id = R.id.layRatingAvg;
      LinearLayout layRatingAvg = ViewBindings.findChildViewById(rootView, id);
      if (layRatingAvg == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.layCertificate;
      LinearLayout layCertificate = ViewBindings.findChildViewById(rootView, id);
      if (layCertificate == null) {
        break missingId;
      }

      id = R.id.btViewCertificate;
      MaterialButton btViewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (btViewCertificate == null) {
        break missingId;
      }

      id = R.id.progressCertificate;
      ProgressBar progressCertificate = ViewBindings.findChildViewById(rootView, id);
      if (progressCertificate == null) {
        break missingId;
      }

      id = R.id.collapsedView;
      // Looked up as a View, so a view of any type with this ID satisfies the check.
      View collapsedView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedView == null) {
        break missingId;
      }

      // All ten lookups passed. Casting the root to AppBarLayout throws ClassCastException if the
      // included root has another type.
      return new ProductAppBarBinding((AppBarLayout) rootView, coverImg, toolbar, headerView, productProgressBar, layRatingAvg, ratingText, layCertificate, btViewCertificate, progressCertificate, collapsedView);
    }
    // getResourceName turns the ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
