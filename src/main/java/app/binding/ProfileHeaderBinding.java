/*
 * Wraps an already inflated app bar view, exposing its logo, avatar, toolbar and three text views
 * through typed fields. Unlike the inflate-based bindings, bind takes an existing root and
 * inflates nothing; the root must itself be an AppBarLayout, and every looked-up child must be
 * present or a NullPointerException names the first one missing.
 */
package app.binding;

import com.garreno.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView bioText;

  /**
   * Private; only bind builds instances, after each referenced view has passed its null check.
   */
  private ProfileHeaderBinding(@NonNull AppBarLayout rootView,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView avatarImage,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView emailText, @NonNull AppCompatTextView bioText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.avatarImage = avatarImage;
    this.toolbar = toolbar;
    this.nameText = nameText;
    this.emailText = emailText;
    this.bioText = bioText;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-view error.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    int id;
    missingId: {
      // Lookups run collapsingToolbar, logoImage, headerContent, profileImage, toolbar, nameText,
      // emailText, bioText in that order; if both logoImage and bioText are absent, only logoImage
      // is reported because the first break ends the search.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.headerContent;
      AppCompatImageView headerContent = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      // avatarImage is taken from the view with ID profileImage.
      id = R.id.profileImage;
      AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.emailText;
      AppCompatTextView emailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.bioText;
      AppCompatTextView bioText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      // The AppBarLayout from the first cast is the same object as rootView and becomes what
      // getRoot returns.
      return new ProfileHeaderBinding(appBarLayout, logoImage, avatarImage, toolbar,
          nameText, emailText, bioText);
    }
    // id holds the ID of the lookup that returned null, resolved to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
