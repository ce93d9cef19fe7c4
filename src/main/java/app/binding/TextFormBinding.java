/*
 * Inflates the dialog_create layout and exposes the root, the email and password fields with their
 * layouts, an error text, a progress container, a scroll view and the submit and cancel buttons as
 * typed fields. inflate looks up each required view in a fixed order inside a labelled block and
 * calls the private constructor only when all of them are found. Otherwise it throws, naming the
 * first missing resource. The returned root is not attached, so the caller adds it to a container.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once in the constructor, so a binding always matches the view tree
 * produced by its own inflate call.
 */
public final class TextFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * emailInput and passwordInput share a type, as do submitButton and cancelButton. Swapping
   * either pair in a call would compile but bind the wrong view to each field.
   */
  private TextFormBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextView errorText, @NonNull FrameLayout progressContainer,
      @NonNull MaterialButton submitButton, @NonNull NestedScrollView scrollView,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.errorText = errorText;
    this.progressContainer = progressContainer;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null. With attachToRoot false it only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_create, parent, false);
    int id;
    // The first failed lookup breaks with id set to its ID. For example, if icon_image is found
    // but title_row is not, the error names title_row.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_row;
      LinearLayout titleRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.email_input;
      // The cast requires a TextInputEditText under email_input. Another widget type throws
      // ClassCastException instead of the missing-view error.
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(root, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.text_form;
      LinearLayout textForm = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (textForm == null) {
        break missingId;
      }

      FrameLayout rootView = (FrameLayout) root;

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The cast requires the androidx NestedScrollView class or a subclass under scroll_view.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout's top view is not a FrameLayout.
      return new TextFormBinding((FrameLayout) root, iconImage, emailInput, emailLayout, errorText,
          progressContainer, submitButton, scrollView, passwordInput, passwordLayout,
          cancelButton);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view.
    String missingId = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
    // A missing view surfaces as a NullPointerException from inflate, so no caller ever holds a
    // binding with a null required field.
    throw new NullPointerException(missingId);
  }
}
