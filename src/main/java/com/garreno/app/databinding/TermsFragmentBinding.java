/*
 * Turns the terms screen layout into a typed holder of an icon, a progress bar, a label and an
 * action button. The inflate overloads all end in the three-argument one, which inflates
 * R.layout.terms_fragment, attaches it on request and passes the root to bind. bind looks up the
 * four views in declaration order and builds the instance only when all are present; otherwise it
 * throws a NullPointerException naming the first absent id.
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

/** Binds terms_fragment.xml. */
public final class TermsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar loadingLL;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton actionButton;

  private TermsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage,
      @NonNull ProgressBar loadingLL,
      @NonNull TextView label,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.loadingLL = loadingLL;
    this.label = label;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than parent, and that root is the
    // view bind must search and cast.
    View root = inflater.inflate(R.layout.terms_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Example: with iconImage present and loadingLL absent, the block breaks with id set to
    // R.id.loadingLL, label and actionButton are never looked up, and the message names loadingLL.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.loadingLL;
      ProgressBar loadingLL = ViewBindings.findChildViewById(rootView, id);
      if (loadingLL == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new TermsFragmentBinding((LinearLayout) rootView, iconImage, loadingLL, label, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
