/*
 * Wraps the fragment_password_recovery_infos layout and gives typed fields for thirteen views
 * under its LinearLayout root. These are two ImageViews, three TextViews, two TextInputLayouts,
 * two TextInputEditTexts, two MaterialButtons, a ProgressBar and an inner LinearLayout. All
 * inflate overloads reach the three-argument one, which inflates the layout and passes the root to
 * bind. bind looks the views up by ID in field order and builds the instance only when all
 * thirteen are present; otherwise it throws with the first missing ID.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binds fragment_password_recovery_infos.xml. */
public final class FragmentPasswordRecoveryInfosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  /**
   * Stored independently of phoneEdt; nothing in this binding links an input layout to the edit
   * text that follows it in the field list.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText phoneEdt;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText cpfEdt;

  @NonNull
  public final MaterialButton nextBtn;

  /**
   * Typed as ProgressBar: the view under R.id.passwordContainer must be a ProgressBar or subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar passwordContainer;

  /**
   * A separate view from the root even though both are LinearLayouts; findChildViewById searches
   * the root's children, so it does not return the root itself.
   */
  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final MaterialButton registerButton;

  private FragmentPasswordRecoveryInfosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logo,
      @NonNull TextView title,
      @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText phoneEdt,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText cpfEdt,
      @NonNull MaterialButton nextBtn,
      @NonNull ProgressBar passwordContainer,
      @NonNull LinearLayout progressContainer,
      @NonNull ImageView icon,
      @NonNull TextView footerText,
      @NonNull TextView forgotText,
      @NonNull MaterialButton registerButton) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.passwordLayout = passwordLayout;
    this.phoneEdt = phoneEdt;
    this.emailLayout = emailLayout;
    this.cpfEdt = cpfEdt;
    this.nextBtn = nextBtn;
    this.passwordContainer = passwordContainer;
    this.progressContainer = progressContainer;
    this.icon = icon;
    this.footerText = footerText;
    this.forgotText = forgotText;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordRecoveryInfosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams for the root, so its layout attributes
    // wait until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordRecoveryInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentPasswordRecoveryInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately, so the returned View is the
    // layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_password_recovery_infos, parent, false);
    // When attaching, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordRecoveryInfosBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out past the constructor call, with id left at the
    // ID that failed.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phoneEdt;
      TextInputEditText phoneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.cpfEdt;
      TextInputEditText cpfEdt = ViewBindings.findChildViewById(rootView, id);
      if (cpfEdt == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Order decides only which ID gets reported: with both passwordContainer and icon missing,
      // the exception names passwordContainer, because the search stops before reaching icon.
      id = R.id.passwordContainer;
      ProgressBar passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.forgotText;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root is cast to LinearLayout here
      // and throws ClassCastException if it is another type.
      return new FragmentPasswordRecoveryInfosBinding((LinearLayout) rootView, logo, title, passwordLayout, phoneEdt, emailLayout, cpfEdt, nextBtn, passwordContainer, progressContainer, icon, footerText, forgotText, registerButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing registerButton yields a message ending in id/registerButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
