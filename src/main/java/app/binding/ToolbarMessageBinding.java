/*
 * Inflates a layout with an app bar and a message text view and returns them, bound as an
 * AppBarBinding and a TextView, together with the ConstraintLayout root. inflate checks the
 * toolbar first and the message second, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;

public final class ToolbarMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final TextView message;

  private ToolbarMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding toolbar, @NonNull TextView message) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated detached; the caller attaches getRoot().
    View root = inflater.inflate(R.layout.toolbar_message, parent, false);
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      // AppBarBinding.bind resolves the toolbar's inner views before the message is looked up.
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(root, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type throws ClassCastException after both
      // lookups succeed.
      return new ToolbarMessageBinding((ConstraintLayout) root, binding_toolbar, message);
    }
    // For example, without message the text ends in package:id/message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
