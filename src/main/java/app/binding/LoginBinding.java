/*
 * Binds a CoordinatorLayout-rooted screen with an app bar, a card with info text and a logo, email
 * and password fields with their layouts, a login button and a progress panel. inflate creates the
 * layout detached and looks up sixteen required ids in ascending order. Two of them become nested
 * bindings through AppBarBinding.bind and MultiViewBinding.bindText, the rest are cast, and three
 * are only tested. The first missing id ends inflation with a NullPointerException carrying its
 * resource name; otherwise the root and thirteen views go to the private constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built by AppBarBinding.bind from the view found under its id.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView infoText;

  /**
   * Nested binding built by MultiViewBinding.bindText. The same field type appears in
   * ListHeaderBinding, which builds it with bindCollapsing instead.
   */
  @NonNull
  public final MultiViewBinding header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressPanel;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * Private. Arguments are matched by position and their order differs from the lookup order in
   * inflate, so the call in inflate and this list must change together.
   */
  private LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull MaterialCardView card, @NonNull TextView infoText,
      @NonNull MultiViewBinding header, @NonNull ImageView logo,
      @NonNull LinearLayout panel, @NonNull ProgressBar progress,
      @NonNull LinearLayout progressPanel, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull MaterialButton loginButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.card = card;
    this.infoText = infoText;
    this.header = header;
    this.logo = logo;
    this.panel = panel;
    this.progress = progress;
    this.progressPanel = progressPanel;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.loginButton = loginButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false; parent only informs the layout parameters.
    View root = inflater.inflate(2131558476, parent, false);
    int id;
    // Every failing lookup records its id and breaks here; the compiler requires id to be assigned
    // on every route that reaches the error code.
    missingId: {
      View appBar = ViewBindings.findChildViewById(root, 2131361950);
      if (appBar == null) {
        id = 2131361950;
        break missingId;
      }
      // The nested binding is created right after its null check, before any later view is
      // searched for.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      View card = ViewBindings.findChildViewById(root, 2131361971);
      if (card == null) {
        id = 2131361971;
        break missingId;
      }
      MaterialCardView binding_card = (MaterialCardView) card;

      View infoText = ViewBindings.findChildViewById(root, 2131362037);
      if (infoText == null) {
        id = 2131362037;
        break missingId;
      }
      TextView binding_infoText = (TextView) infoText;

      View panel = ViewBindings.findChildViewById(root, 2131362038);
      if (panel == null) {
        id = 2131362038;
        break missingId;
      }
      LinearLayout binding_panel = (LinearLayout) panel;

      View progressPanel = ViewBindings.findChildViewById(root, 2131362128);
      if (progressPanel == null) {
        id = 2131362128;
        break missingId;
      }
      LinearLayout binding_progressPanel = (LinearLayout) progressPanel;

      // Required by the layout but not kept in the binding.
      if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362198) == null) {
        id = 2131362198;
        break missingId;
      }

      // Although the field is declared after the card fields, the header is found mid-sequence,
      // because lookups run in id order rather than field order.
      View header = ViewBindings.findChildViewById(root, 2131362455);
      if (header == null) {
        id = 2131362455;
        break missingId;
      }
      MultiViewBinding binding_header = MultiViewBinding.bindText(header);

      // Two more containers, a NestedScrollView and a LinearLayout, are only tested for presence
      // here.
      if ((NestedScrollView) ViewBindings.findChildViewById(root, 2131362469) == null) {
        id = 2131362469;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362516) == null) {
        id = 2131362516;
        break missingId;
      }

      // Each input and its surrounding TextInputLayout are looked up separately and both are
      // stored, so callers can work with either one.
      View emailInput = ViewBindings.findChildViewById(root, 2131362556);
      if (emailInput == null) {
        id = 2131362556;
        break missingId;
      }
      TextInputEditText binding_emailInput = (TextInputEditText) emailInput;

      View emailLayout = ViewBindings.findChildViewById(root, 2131362557);
      if (emailLayout == null) {
        id = 2131362557;
        break missingId;
      }
      TextInputLayout binding_emailLayout = (TextInputLayout) emailLayout;

      View passwordInput = ViewBindings.findChildViewById(root, 2131362648);
      if (passwordInput == null) {
        id = 2131362648;
        break missingId;
      }
      TextInputEditText binding_passwordInput = (TextInputEditText) passwordInput;

      View passwordLayout = ViewBindings.findChildViewById(root, 2131362649);
      if (passwordLayout == null) {
        id = 2131362649;
        break missingId;
      }
      TextInputLayout binding_passwordLayout = (TextInputLayout) passwordLayout;

      View progress = ViewBindings.findChildViewById(root, 2131362696);
      if (progress == null) {
        id = 2131362696;
        break missingId;
      }
      ProgressBar binding_progress = (ProgressBar) progress;

      View loginButton = ViewBindings.findChildViewById(root, 2131362726);
      if (loginButton == null) {
        id = 2131362726;
        break missingId;
      }
      MaterialButton binding_loginButton = (MaterialButton) loginButton;

      View logo = ViewBindings.findChildViewById(root, 2131362976);
      if (logo == null) {
        id = 2131362976;
        break missingId;
      }
      ImageView binding_logo = (ImageView) logo;

      // The root is cast to CoordinatorLayout only after all sixteen lookups have passed.
      return new LoginBinding((CoordinatorLayout) root, binding_appBar, binding_card,
          binding_infoText, binding_header, binding_logo, binding_panel, binding_progress,
          binding_progressPanel, binding_emailInput, binding_emailLayout, binding_passwordInput,
          binding_passwordLayout, binding_loginButton);
    }
    // The id from the failed lookup becomes a resource name in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
