/*
 * Inflates the fragment_form layout and keeps the icon, the email input, the email layout and the
 * submit button as typed fields. The constructor is private, so inflate is the only way to build
 * an instance. inflate checks each required view in a fixed order and throws, naming the resource,
 * as soon as one is absent. The returned root has not been attached to any parent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Found through R.id.add_button, so that ID must stay on a MaterialButton in the layout, or
   * inflate fails.
   */
  @NonNull
  public final MaterialButton submitButton;

  private InputFormBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.submitButton = submitButton;
  }

  /**
   * Returns the root FrameLayout, which the caller must add to a container itself.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With false for attachToRoot, parent only supplies layout parameters for the root and may be
    // null.
    View root = inflater.inflate(R.layout.fragment_form, parent, false);
    // Every break happens after id is set, so the throw below always reports the lookup that
    // failed.
    int id;
    // The lookups run in the order written, and the first null ends the block. For example, if
    // icon_image and email_input exist but email_layout does not, the exception names
    // email_layout.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.email_input;
      // The cast requires a TextInputEditText under this ID. Another widget type causes
      // ClassCastException, not the missing-view error.
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (progressContainer == null) {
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

      id = R.id.status_icon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all lookups found their views. The cast throws ClassCastException if the
      // top view of the layout is not a FrameLayout.
      return new InputFormBinding((FrameLayout) root, iconImage, emailInput, emailLayout,
          submitButton);
    }
    // getResourceName converts the failed numeric ID to its resource name for the message.
    String missingId = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
