/*
 * Inflates the password form layout and gathers its app bar, two input fields with their layouts,
 * a progress container and a submit button into one object. The app bar is found as a plain View
 * and handed to MultiViewBinding.bindCollapsing, while the remaining views are cast straight to
 * their widget types. Any required view that is absent stops inflate with a NullPointerException
 * carrying that view's resource name.
 */
package app.binding;

import com.garreno.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MultiViewBinding toolbar;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Private; inflate is the only caller, so all seven references arrive already checked non-null
   * and are set once.
   */
  private PasswordFormBinding(@NonNull CoordinatorLayout rootView, @NonNull MultiViewBinding toolbar,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull FrameLayout progressContainer, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.progressContainer = progressContainer;
    this.submitButton = submitButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.activity_password_math_form, parent, false);
    int id;
    missingId: {
      // The app bar view is stored as toolbar after MultiViewBinding.bindCollapsing.
      id = R.id.appBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // bindCollapsing runs only after the null check above, so it always receives an existing
      // view; any exception it throws passes straight out of inflate.
      MultiViewBinding binding_toolbar = MultiViewBinding.bindCollapsing(toolbar);

      id = R.id.emailEditText;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The passwordInput field is bound to the view with ID phoneInput, and passwordLayout below
      // to phoneLayout; renaming either ID in the layout changes which view these references point
      // to.
      id = R.id.phoneInput;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.formTitle;
      TextView formTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      // submitButton is taken from the saveButton ID.
      id = R.id.saveButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, so a layout whose top element is another
      // type fails with ClassCastException after every lookup has passed.
      return new PasswordFormBinding((CoordinatorLayout) rootView, binding_toolbar, emailInput,
          emailLayout, passwordInput, passwordLayout, progressContainer, submitButton);
    }
    // Reached only through a break, since the block otherwise returns; id still holds the ID of
    // the failed lookup, and getResourceName turns it into its package:type/entry form, so a
    // missing emailEditText is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
