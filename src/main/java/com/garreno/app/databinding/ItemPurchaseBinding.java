/*
 * Gives typed access to the four views of the item_purchase layout: a product image and three text
 * views, under a LinearLayout root. The two shorter inflate overloads delegate to the
 * three-argument one, which inflates without attaching, attaches on request, and then runs bind.
 * bind checks productImg, productName, purchasedText and endsText in that order. It builds the
 * binding only when all four are present; otherwise it throws a NullPointerException that names
 * the first ID it could not find.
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

/** Binds item_purchase.xml. */
public final class ItemPurchaseBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts the view it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView purchasedText;

  @NonNull
  public final TextView endsText;

  private ItemPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productImg,
      @NonNull TextView productName,
      @NonNull TextView purchasedText,
      @NonNull TextView endsText) {
    this.rootView = rootView;
    this.productImg = productImg;
    this.productName = productName;
    this.purchasedText = purchasedText;
    this.endsText = endsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not resolved against any container and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    // Callers passing true must supply a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so that, after a break, the error message can name the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.productImg;
      // The search runs over the views beneath rootView, and a wrong view type fails with
      // ClassCastException at this assignment.
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.purchasedText;
      TextView purchasedText = ViewBindings.findChildViewById(rootView, id);
      if (purchasedText == null) {
        break missingId;
      }

      id = R.id.endsText;
      TextView endsText = ViewBindings.findChildViewById(rootView, id);
      if (endsText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so the binding's fields are never null.
      return new ItemPurchaseBinding((LinearLayout) rootView, productImg, productName, purchasedText, endsText);
    }
    // Example: when endsText is absent, the first three lookups pass, id equals R.id.endsText, and
    // the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
