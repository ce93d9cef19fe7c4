/*
 * Binds one item_certificate item: eight required children under a LinearLayout root. They are a
 * badge view, a card, two ImageViews for the lesson image and type icon, title and subtitle texts,
 * a remove button and a progress bar. All inflate overloads end in bind. bind looks the children
 * up in a fixed order and returns only when every one exists; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

/** Binds item_certificate.xml. */
public final class ItemCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * An ImageView rather than a Button; the binding attaches no click handling to it.
   */
  @NonNull
  public final ImageView removeBtn;

  @NonNull
  public final ProgressBar loading;

  private ItemCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull View badge,
      @NonNull MaterialCardView card,
      @NonNull ImageView lessonImg,
      @NonNull ImageView typeIcon,
      @NonNull TextView subtitleText,
      @NonNull TextView titleText,
      @NonNull ImageView removeBtn,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.lessonImg = lessonImg;
    this.typeIcon = typeIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.removeBtn = removeBtn;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach left false lets the inflater apply the parent's layout params
   * without adding the view. This suits containers such as RecyclerView that add item views
   * themselves.
   */
  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching is done by hand below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: badge, card, lessonImg, typeIcon, subtitleText, titleText, removeBtn,
      // loading. Example: if typeIcon and loading are both missing, the break happens at typeIcon
      // and the message names it.
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.lessonImg;
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.removeBtn;
      ImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemCertificateBinding((LinearLayout) rootView, badge, card, lessonImg, typeIcon, subtitleText, titleText, removeBtn, loading);
    }
    // The failing int id becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
