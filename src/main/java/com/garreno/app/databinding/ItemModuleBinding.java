/*
 * Binds the item_module layout, a LinearLayout with a leading image, two text views and a trailing
 * image. The inflate overloads funnel into bind, which looks up all four IDs in declaration order
 * and constructs the binding only when none is missing. Otherwise it throws a NullPointerException
 * that names the first missing ID.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/** Binds item_module.xml. */
public final class ItemModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leadingView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView trailingView;

  /**
   * Private, so it runs only after bind has confirmed all four child views exist.
   */
  private ItemModuleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leadingView,
      @NonNull TextView detail,
      @NonNull TextView label,
      @NonNull ImageView trailingView) {
    this.rootView = rootView;
    this.leadingView = leadingView;
    this.detail = detail;
    this.label = label;
    this.trailingView = trailingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the module layout; the parent, if given, supplies
    // layout params only.
    View root = inflater.inflate(R.layout.item_module, parent, false);
    // Attaching is done by hand here and needs a non-null parent; both shorter overloads pass
    // false and skip it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that is missing.
    missingId: {
      id = R.id.leadingView;
      ImageView leadingView = ViewBindings.findChildViewById(rootView, id);
      if (leadingView == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.trailingView;
      ImageView trailingView = ViewBindings.findChildViewById(rootView, id);
      if (trailingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is anything other than a LinearLayout.
      return new ItemModuleBinding((LinearLayout) rootView, leadingView, detail, label, trailingView);
    }
    // For example, if leadingView is found but detail is not, the lookups stop there and the
    // message names R.id.detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
