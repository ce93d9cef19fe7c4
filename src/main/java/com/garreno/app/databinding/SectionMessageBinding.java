/*
 * Wraps an already inflated message section and exposes its title and message text views. bind
 * finds title first, then message, and returns a binding only when both exist. Otherwise it throws
 * a NullPointerException carrying the resource name of the first one not found.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/** Binds an included section_message.xml. */
public final class SectionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  private SectionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id pointing at the missing view. The block cannot end
    // normally, because its last statement is a return.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new SectionMessageBinding((LinearLayout) rootView, title, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
