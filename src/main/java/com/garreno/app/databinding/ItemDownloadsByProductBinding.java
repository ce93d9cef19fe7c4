/*
 * Binds the item_downloads_by_product layout, a LinearLayout holding a divider, an image and two
 * text views. inflate creates the view hierarchy and delegates to bind, which checks the four IDs
 * in order and throws on the first one that is missing. The constructor only stores references
 * that bind has already verified.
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

/** Binds item_downloads_by_product.xml. */
public final class ItemDownloadsByProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any widget class with this ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView downloadsInfo;

  /**
   * Reached only from bind, so every argument has already been checked against null.
   */
  private ItemDownloadsByProductBinding(@NonNull LinearLayout rootView,
      @NonNull View divider,
      @NonNull ImageView productImg,
      @NonNull TextView productName,
      @NonNull TextView downloadsInfo) {
    this.rootView = rootView;
    this.divider = divider;
    this.productImg = productImg;
    this.productName = productName;
    this.downloadsInfo = downloadsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadsByProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadsByProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemDownloadsByProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the item layout itself; if attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_downloads_by_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadsByProductBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared throw below, with id holding the
    // ID that failed.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.productImg;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.downloadsInfo;
      TextView downloadsInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadsInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemDownloadsByProductBinding((LinearLayout) rootView, divider, productImg, productName, downloadsInfo);
    }
    // For example, with divider and productImg present but productName absent, the message carries
    // the resource name of R.id.productName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
