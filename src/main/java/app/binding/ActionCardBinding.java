/*
 * Inflates a layout and returns typed references to its button, icon image, container and label
 * together with the CoordinatorLayout root. The private constructor leaves inflate as the only way
 * to get an instance, and inflate fails with a NullPointerException naming the first required view
 * it cannot find.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  private ActionCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView iconImage,
      @NonNull FrameLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.container = container;
    this.label = label;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only lends layout parameters and the caller must attach
    // getRoot() to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.activity_main, parent, false);
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found; when several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The label field is filled from the view with the statusText ID, not one named label.
      id = R.id.statusText;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.dashboardCard;
      TextView dashboardCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dashboardCard == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the CoordinatorLayout cast throws ClassCastException
      // if the layout's top element is any other type.
      return new ActionCardBinding((CoordinatorLayout) rootView, actionButton, iconImage,
          container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
