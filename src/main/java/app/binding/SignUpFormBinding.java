/*
 * Inflates the sign-up form and collects its app bar, text inputs with their layouts, rows, scroll
 * view, progress views, button, status text, check box and avatar image into one object. Lookup
 * happens in two levels: the app bar is found from the root, its collapsing toolbar and toolbar
 * are then searched and wrapped in a TabHolder, and only after that are the form views searched
 * from the root. Each level has its own labeled block and ID variable, so the error message names
 * whichever view went missing at the level where it was searched.
 */
package app.binding;

import com.garreno.app.R;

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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignUpFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the TabHolder built in inflate from the app bar, its collapsing toolbar and its toolbar,
   * not the raw app bar view.
   */
  @NonNull
  public final TabHolder appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout formRow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatCheckBox rememberCheckBox;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Private; all twenty-one views plus the root arrive already checked non-null by inflate.
   */
  private SignUpFormBinding(@NonNull CoordinatorLayout rootView, @NonNull TabHolder appBar,
      @NonNull TextView titleText, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull LinearLayout formRow,
      @NonNull TextView hintText, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputEditText addressInput, @NonNull TextInputLayout addressLayout,
      @NonNull FrameLayout progressContainer, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton submitButton, @NonNull TextView statusText,
      @NonNull AppCompatCheckBox rememberCheckBox, @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.formRow = formRow;
    this.hintText = hintText;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.scrollView = scrollView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.statusText = statusText;
    this.rememberCheckBox = rememberCheckBox;
    this.avatarImage = avatarImage;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the form is returned detached and parent, when not null, only
    // lends its layout parameters.
    View rootView = inflater.inflate(R.layout.activity_sign_up_form, parent, false);
    int id;
    missingId: {
      // If the app bar itself is absent, this outer break skips the whole inner block and the
      // error names the appBar ID.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Cast before the inner lookups, so an app bar that is not an AppBarLayout throws
      // ClassCastException instead of a missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout) appBar;

      // Views of the app bar are looked up inside it and reported through its resources
      int appBarId;
      missingAppBarId: {
        // Only children of the app bar can satisfy these two IDs; a view with the same ID
        // elsewhere in the form does not count.
        appBarId = R.id.collapsingToolbar;
        CollapsingToolbarLayout collapsingToolbar =
            (CollapsingToolbarLayout) ViewBindings.findChildViewById(appBar, appBarId);
        if (collapsingToolbar == null) {
          break missingAppBarId;
        }

        appBarId = R.id.toolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(appBar, appBarId);
        if (toolbar == null) {
          break missingAppBarId;
        }
        // Created before the form lookups; if any of them then fails, the exception leaves inflate
        // and neither this object nor the inflated root reaches the caller.
        TabHolder binding_appBar =
            new TabHolder(appBarLayout, appBarLayout, collapsingToolbar, toolbar, 0);

        // From here the breaks target the outer missingId label, jumping past the inner block's
        // error code so the message is built from id, not appBarId.
        id = R.id.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        // Each form lookup writes its ID to id first, so the value left in id matches the view
        // whose search returned null.
        id = R.id.emailInput;
        TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
          break missingId;
        }

        id = R.id.emailLayout;
        TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) {
          break missingId;
        }

        id = R.id.formRow;
        LinearLayout formRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (formRow == null) {
          break missingId;
        }

        id = R.id.hintText;
        TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
          break missingId;
        }

        id = R.id.passwordInput;
        TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
          break missingId;
        }

        id = R.id.passwordLayout;
        TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (passwordLayout == null) {
          break missingId;
        }

        id = R.id.passwordRow;
        LinearLayout passwordRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (passwordRow == null) {
          break missingId;
        }

        // Lookups from the root search all of its descendants, so views nested inside the scroll
        // view or the rows are found the same way as top-level ones.
        id = R.id.scrollView;
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
          break missingId;
        }

        id = R.id.loadingProgress;
        ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (loadingProgress == null) {
          break missingId;
        }

        id = R.id.nameRow;
        LinearLayout nameRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (nameRow == null) {
          break missingId;
        }

        id = R.id.nameInput;
        TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
          break missingId;
        }

        id = R.id.nameLayout;
        TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (nameLayout == null) {
          break missingId;
        }

        id = R.id.phoneInput;
        TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (phoneInput == null) {
          break missingId;
        }

        id = R.id.phoneLayout;
        TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (phoneLayout == null) {
          break missingId;
        }

        id = R.id.addressInput;
        TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (addressInput == null) {
          break missingId;
        }

        id = R.id.addressLayout;
        TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (addressLayout == null) {
          break missingId;
        }

        id = R.id.progressContainer;
        FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (progressContainer == null) {
          break missingId;
        }

        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.submitButton;
        MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
          break missingId;
        }

        id = R.id.statusText;
        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the view under this ID is not an
        // AppCompatCheckBox.
        id = R.id.rememberCheckBox;
        AppCompatCheckBox rememberCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (rememberCheckBox == null) {
          break missingId;
        }

        id = R.id.avatarRow;
        LinearLayout avatarRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (avatarRow == null) {
          break missingId;
        }

        id = R.id.avatarImage;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
          break missingId;
        }

        // Reached only when every lookup at both levels succeeded; the root cast to
        // CoordinatorLayout is the last check and throws ClassCastException for any other root
        // type.
        return new SignUpFormBinding((CoordinatorLayout) rootView, binding_appBar, titleText,
            emailInput, emailLayout, formRow, hintText, passwordInput, passwordLayout, scrollView,
            nameInput, nameLayout, phoneInput, phoneLayout, addressInput, addressLayout,
            progressContainer, progressBar, submitButton, statusText, rememberCheckBox, avatarImage);
      }
      // Runs only when an inner break fired, with appBarId holding the ID of the missing
      // collapsing toolbar or toolbar; the throw ends the method, so the outer error code never
      // runs for the same failure.
      String missingAppBarId = appBar.getResources().getResourceName(appBarId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingAppBarId));
    }
    // Reached from any break that targets missingId: a missing appBar, or any form view from
    // titleText to avatarImage, with id holding that view's ID; a missing phoneLayout, for
    // instance, is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
