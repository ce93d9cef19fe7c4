/*
 * Holds the views of the email confirmation layout: a LinearLayout root, an icon, a title, a
 * resend button, a ProgressBar and an action button. A caller gets an instance from an inflate
 * overload, which inflates the layout and hands its root to bind, or calls bind on a root it
 * already has. bind looks up each child by id and either returns a binding with every field set or
 * throws, so a returned binding never holds a null view.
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
import com.google.android.material.button.MaterialButton;

/** Binds email_confirmation_fragment.xml. */
public final class EmailConfirmationFragmentBinding implements ViewBinding {
  /**
   * The view that bind casts to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton resendBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton actionButton;

  private EmailConfirmationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView titleText,
      @NonNull MaterialButton resendBtn,
      @NonNull ProgressBar progressBar,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.resendBtn = resendBtn;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static EmailConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so the new root can take layout params from it, but attach is
    // passed as false: with true, inflate would return parent instead of the layout root that bind
    // needs. Attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.email_confirmation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailConfirmationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup yields null and the break leaves this
    // block, id still names the view that was not found; the first missing view in this order is
    // the one reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.resendBtn;
      MaterialButton resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new EmailConfirmationFragmentBinding((LinearLayout) rootView, icon, titleText, resendBtn, progressBar, actionButton);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so if only the
    // resend button is absent the message ends in id/resendBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
