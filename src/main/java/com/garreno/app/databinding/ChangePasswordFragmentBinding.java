/*
 * Inflates the change-password screen and binds its app bar, its two input layouts with their text
 * fields, the submit button and the progress bar. All inflate overloads reach bind through the
 * three-argument one, which inflates detached. bind looks up six views by id plus the included app
 * bar, but it fills nine public fields, because the two password fields are each exposed under two
 * names.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binds change_password_fragment.xml. */
public final class ChangePasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncAppBarBinding appBar;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText editConfirmPassword;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar progressLayout;

  /**
   * This is set from the same lookup as editPassword, so both fields reference one view, and a
   * listener or text set through either name affects the other. No separate view is looked up for
   * it.
   */
  @NonNull
  public final TextInputEditText passwordEdt;

  /**
   * Likewise, this is the same view as editConfirmPassword, and the two names can be used
   * interchangeably.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEdt;

  private ChangePasswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull IncAppBarBinding appBar,
      @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText editPassword,
      @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText editConfirmPassword,
      @NonNull MaterialButton submitButton,
      @NonNull ProgressBar progressLayout,
      @NonNull TextInputEditText passwordEdt,
      @NonNull TextInputEditText confirmPasswordEdt) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.passwordLayout = passwordLayout;
    this.editPassword = editPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.editConfirmPassword = editConfirmPassword;
    this.submitButton = submitButton;
    this.progressLayout = progressLayout;
    this.passwordEdt = passwordEdt;
    this.confirmPasswordEdt = confirmPasswordEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ChangePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.change_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup the break leaves id naming that view, so the exception after the block
    // reports only the first missing one. For example, an absent editPassword is reported even if
    // the confirm fields are also missing.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is an included layout, so its root view is handed to its own binding.
      IncAppBarBinding binding_appBar = IncAppBarBinding.bind(appBar);

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.editPassword;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.editConfirmPassword;
      TextInputEditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressBar progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // editPassword and editConfirmPassword are each passed twice and fill both the edit fields
      // and the Edt fields. The root is cast to LinearLayout, which throws if the layout's root
      // has another type.
      return new ChangePasswordFragmentBinding((LinearLayout) rootView, binding_appBar, passwordLayout, editPassword, confirmPasswordLayout, editConfirmPassword, submitButton, progressLayout, editPassword, editConfirmPassword);
    }
    // Resolves the recorded int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
