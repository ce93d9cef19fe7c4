/*
 * Holds typed references to every view of the login form layout, found once when the binding is
 * built. inflate inflates the layout under the given parent without attaching it, attaches it only
 * on request, and hands the root to bind. bind looks up ten child views in a fixed order and stops
 * at the first absent one, reporting its resource name; otherwise it casts the root to FrameLayout
 * and stores all references. Only the three-argument inflate is offered, so callers pass a parent,
 * or null, and the attach flag themselves.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of login_fragment: the e-mail and password form, its buttons and messages.
 */
public final class LoginFragmentBinding implements ViewBinding {
  /**
   * The root of the layout. bind casts the view it is given to FrameLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView loginScroll;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailEdt;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton registerBtn;

  @NonNull
  public final ProgressBar loginProgress;

  private LoginFragmentBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView loginScroll,
      @NonNull ImageView iconImage, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText emailEdt, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText password, @NonNull TextView errorText,
      @NonNull MaterialButton submitButton, @NonNull MaterialButton registerBtn,
      @NonNull ProgressBar loginProgress) {
    this.rootView = rootView;
    this.loginScroll = loginScroll;
    this.iconImage = iconImage;
    this.emailLayout = emailLayout;
    this.emailEdt = emailEdt;
    this.passwordLayout = passwordLayout;
    this.password = password;
    this.errorText = errorText;
    this.submitButton = submitButton;
    this.registerBtn = registerBtn;
    this.loginProgress = loginProgress;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false keeps the inflater from attaching the view.
    // If attachToParent is true and parent is null, addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so after a break it names the view that was missing. For
    // example, if errorText is absent, the lookups for loginScroll through password succeed and
    // the message carries the errorText resource name.
    int id;
    missingId: {
      id = R.id.loginScroll;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID.
      NestedScrollView loginScroll = ViewBindings.findChildViewById(rootView, id);
      if (loginScroll == null) {
        break missingId;
      }
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = R.id.emailEdt;
      TextInputEditText emailEdt = ViewBindings.findChildViewById(rootView, id);
      if (emailEdt == null) {
        break missingId;
      }
      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.registerBtn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }
      id = R.id.loginProgress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeeded, so every constructor argument is non-null.
      return new LoginFragmentBinding((FrameLayout) rootView, loginScroll, iconImage, emailLayout,
          emailEdt, passwordLayout, password, errorText, submitButton, registerBtn, loginProgress);
    }
    // The absent view is reported as a NullPointerException carrying its resource name;
    // getResourceName resolves the numeric ID to its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
