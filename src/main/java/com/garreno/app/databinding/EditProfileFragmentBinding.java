/*
 * Inflates the edit-profile screen and binds its app bar, the profile image card with an upload
 * progress bar, a title, two input layouts, two text fields, the submit button, a text row and an
 * included loading layout. Unlike the other screens, the root is a FrameLayout, and contentPanel
 * is a LinearLayout inside it. bind checks the thirteen child ids in order and throws on the first
 * one missing.
 */
package com.garreno.app.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binds edit_profile_fragment.xml. */
public final class EditProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentPanel;

  /**
   * This is the nested binding of the included app bar; its root is found by id and passed to
   * IncAppBarBinding.bind.
   */
  @NonNull
  public final IncAppBarBinding appBar;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final TextView title;

  /**
   * The two input layouts share one type and the two text fields share another, so binding an id
   * to the wrong field compiles. This class does not link a layout to a field, because each is
   * looked up on its own.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText nameEdt;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText phoneEdt;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView actionRow;

  /**
   * This is stored as the nested binding of an included layout, not as a raw view.
   */
  @NonNull
  public final StateLoadingBinding loadingLayout;

  private EditProfileFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentPanel,
      @NonNull IncAppBarBinding appBar,
      @NonNull MaterialCardView card,
      @NonNull ImageView userImg,
      @NonNull ProgressBar progressUpload,
      @NonNull TextView title,
      @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText nameEdt,
      @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText phoneEdt,
      @NonNull MaterialButton submitButton,
      @NonNull TextView actionRow,
      @NonNull StateLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.appBar = appBar;
    this.card = card;
    this.userImg = userImg;
    this.progressUpload = progressUpload;
    this.title = title;
    this.emailLayout = emailLayout;
    this.nameEdt = nameEdt;
    this.passwordLayout = passwordLayout;
    this.phoneEdt = phoneEdt;
    this.submitButton = submitButton;
    this.actionRow = actionRow;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root for bind. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.edit_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged by the break. For example, if card and title
    // are both absent, the message names card, the earlier lookup. contentPanel is checked first,
    // before the app bar.
    missingId: {
      id = R.id.contentPanel;
      // findChildViewById searches below rootView, so contentPanel must be a descendant of the
      // root and never the root itself.
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncAppBarBinding binding_appBar = IncAppBarBinding.bind(appBar);

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.userImg;
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.progressUpload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.nameEdt;
      TextInputEditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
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

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.actionRow;
      TextView actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // This is found as a plain View because only its nested loading binding is kept.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      StateLoadingBinding binding_loadingLayout = StateLoadingBinding.bind(loadingLayout);

      // Argument order matches the field order, starting with contentPanel before appBar. The root
      // is cast to FrameLayout, so a layout with another root type throws ClassCastException.
      return new EditProfileFragmentBinding((FrameLayout) rootView, contentPanel, binding_appBar, card, userImg, progressUpload, title, emailLayout, nameEdt, passwordLayout, phoneEdt, submitButton, actionRow, binding_loadingLayout);
    }
    // Resolves the recorded int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
