/*
 * One binding type serves three row layouts that differ in root and child types, and layoutKind
 * records which constructor built it. Fields are typed as View so each constructor can store
 * whatever widgets its layout has. bind works on a row that already exists with a LinearLayout
 * root. It checks three children in order and throws a NullPointerException with the resource name
 * of the first one missing.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class IncludedRowBinding implements ViewBinding {
  // Tells which of the bound layouts the root belongs to.
  public final int layoutKind;

  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View icon;

  @NonNull
  public final View label;

  @NonNull
  public final View preview;

  @NonNull
  public final View value;

  /**
   * General form used by bind with layoutKind 0; callers of this constructor choose the kind
   * themselves.
   */
  public IncludedRowBinding(@NonNull ViewGroup rootView, @NonNull View icon, @NonNull View label,
      @NonNull View preview, @NonNull TextView value, int layoutKind) {
    this.layoutKind = layoutKind;
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.preview = preview;
    this.value = value;
  }

  /**
   * Fixes layoutKind at 1 for a ConstraintLayout root.
   */
  public IncludedRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout label,
      @NonNull TextView preview, @NonNull TextView value, @NonNull ImageView icon) {
    this.layoutKind = 1;
    this.rootView = rootView;
    this.label = label;
    this.preview = preview;
    this.value = value;
    this.icon = icon;
  }

  /**
   * Fixes layoutKind at 2 for a LinearLayout root.
   */
  public IncludedRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout label,
      @NonNull ImageView icon, @NonNull MaterialCardView preview, @NonNull ImageView value) {
    this.layoutKind = 2;
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.preview = preview;
    this.value = value;
  }

  /**
   * Both branches cast the same way, so the result depends only on the root's real type. Roots
   * from bind and from the kind-2 constructor are LinearLayouts and succeed; a kind-1 root throws
   * ClassCastException.
   */
  public LinearLayout asLinear() {
    switch(layoutKind) {
      case 0: return (LinearLayout) rootView;
      default: return (LinearLayout) rootView;
    }
  }

  /**
   * Same pattern for ConstraintLayout: the kind-1 constructor's root casts without error, and a
   * LinearLayout root throws ClassCastException.
   */
  public ConstraintLayout asConstraint() {
    switch(layoutKind) {
      case 1: return (ConstraintLayout) rootView;
      default: return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static IncludedRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362200;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast runs after the first check, so a root that is not a LinearLayout throws
      // ClassCastException once icon has been found.
      LinearLayout linearLayout_ = (LinearLayout) rootView;

      id = 2131362203;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131362204;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Maps positionally onto the general constructor. The root goes to both rootView and label,
      // and the TextView found under the label id is stored as preview.
      return new IncludedRowBinding(((LinearLayout) rootView), icon, linearLayout_, label, value, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
