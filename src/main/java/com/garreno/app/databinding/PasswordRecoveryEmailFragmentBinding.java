/*
 * Binds a LinearLayout-rooted form made of an icon, an e-mail field with its layout wrapper, and a
 * submit button. Callers get a binding either from inflate, whose short overloads pass a null
 * parent or false, or from bind on an already inflated root. bind requires all four views, and the
 * first missing one aborts with its resource name.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binds password_recovery_email_fragment.xml. */
public final class PasswordRecoveryEmailFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailEdt;

  @NonNull
  public final MaterialButton submitButton;

  private PasswordRecoveryEmailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText emailEdt,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.emailLayout = emailLayout;
    this.emailEdt = emailEdt;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRecoveryEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRecoveryEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static PasswordRecoveryEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent.
    // addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.password_recovery_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRecoveryEmailFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID under check so the error path can name the missing view. For a layout lacking
    // emailEdt, iconImage and emailLayout are found first, and id is R.id.emailEdt when the break
    // happens.
    int id;
    missingId: {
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

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // All four lookups passed, so none of the arguments is null.
      return new PasswordRecoveryEmailFragmentBinding((LinearLayout) rootView, iconImage, emailLayout, emailEdt, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
