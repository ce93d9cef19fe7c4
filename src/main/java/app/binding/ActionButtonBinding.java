/*
 * Inflates the action button layout without attaching it, checks that its button, badge and text
 * views exist, and wraps the root with typed references to the button and the badge. An instance
 * comes only from inflate, and the private constructor sets each final field once.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;

public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView badge;

  private ActionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means parent only supplies layout parameters. A null parent
    // is accepted, and the view comes back unattached for the caller to add.
    View root = inflater.inflate(R.layout.action_button, parent, false);
    // id always holds the identifier of the latest lookup, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(root, id);
      if (badge == null) {
        break missingId;
      }

      // The text view must be present for inflate to succeed, although the binding keeps no
      // reference to it.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      return new ActionButtonBinding((ConstraintLayout) root, actionButton, badge);
    }
    // Reached only through a break. If the badge is absent, the message is "Missing required view
    // with ID: " followed by a name of the form package:id/badge.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
