/*
 * Holds a root ViewGroup and six child views built elsewhere, plus an int type that records which
 * layout variant they came from. A general constructor accepts any type and any view classes.
 * Three other constructors fix the type at 4, 2 or 1 and fix the concrete class each field holds.
 * The getters cast the root, so which getter works depends on the root that was passed in.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;


public final class ItemBinding2 implements ViewBinding {
  /**
   * No check ties type to the views here; the root and the fields are stored exactly as given.
   */
  public ItemBinding2(ViewGroup r, View badge, TextView title, TextView subtitle, View image,
      TextView divider, TextView action, int type) {
    this.mType = type;
    this.mRoot = r;
    this.badge = badge;
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
    this.divider = divider;
    this.action = action;
  }

  /* type == 4 */
  public ItemBinding2(ConstraintLayout c, TextView title, ImageView badge, TextView subtitle,
      TextView divider, LinearLayout action, ImageView image) {
    this.mType = 4;
    this.mRoot = c;
    this.title = title;
    this.badge = badge;
    this.subtitle = subtitle;
    this.divider = divider;
    this.action = action;
    this.image = image;
  }

  /* type == 2 */
  public ItemBinding2(ConstraintLayout c, TextView title, ImageView badge, MaterialCardView divider,
      ConstraintLayout action, TextView subtitle, ImageView image) {
    // In this variant divider is a MaterialCardView and action is a ConstraintLayout, so callers
    // must cast the View fields to the classes that their type implies.
    this.mType = 2;
    this.mRoot = c;
    this.title = title;
    this.badge = badge;
    this.divider = divider;
    this.action = action;
    this.subtitle = subtitle;
    this.image = image;
  }

  /* type == 1 */
  public ItemBinding2(ConstraintLayout c, TextView title, ProgressBar badge,
      ConstraintLayout action, TextView subtitle, TextView divider, LinearLayout image) {
    this.mType = 1;
    this.mRoot = c;
    this.title = title;
    this.badge = badge;
    this.action = action;
    this.subtitle = subtitle;
    this.divider = divider;
    this.image = image;
  }

  public final int mType;
  private final ViewGroup mRoot;

  /**
   * The root as built: a LinearLayoutCompat for bottom_sheet_dialog, a ConstraintLayout from the
   * type 1, 2 and 4 constructors.
   */
  @NonNull
  public ViewGroup getRoot() {
    return mRoot;
  }

  /**
   * Every branch performs the same cast, so the result does not depend on mType, and a root that
   * is not a ConstraintLayout throws ClassCastException.
   */
  public ConstraintLayout getContainer() {
    switch (mType) {
      case 1:
        return (ConstraintLayout) mRoot;
      case 2:
        return (ConstraintLayout) mRoot;
      default:
        return (ConstraintLayout) mRoot;
    }
  }

  /**
   * This only works when the root is a MaterialCardView, which the three typed constructors cannot
   * supply because they take ConstraintLayout roots.
   */
  public MaterialCardView getCard() {
    return (MaterialCardView) mRoot;
  }

  @NonNull
  public final View badge;

  @NonNull
  public final View divider;

  @NonNull
  public final View action;

  @NonNull
  public final TextView title;

  @NonNull
  public final View image;

  @NonNull
  public final TextView subtitle;
}
