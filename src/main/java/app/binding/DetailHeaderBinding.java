/*
 * Inflates a detail layout rooted at a CoordinatorLayout, binds its toolbar view as a
 * ToolbarHeaderBinding, and exposes five text views. The content scroll view must exist but is not
 * stored, so callers can reach it only through getRoot(). inflate is the only way to build an
 * instance: it walks the ids in a fixed order and, at the first absent one, throws with that id's
 * resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;

public final class DetailHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built from the view with id toolbar.
   */
  @NonNull
  public final ToolbarHeaderBinding header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView footerText;

  private DetailHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarHeaderBinding header, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView dateText, @NonNull TextView countText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.countText = countText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false the tree comes back detached, and the caller adds getRoot() where
    // needed.
    View root = inflater.inflate(R.layout.detail_header, parent, false);
    int id;
    missingId: {
      id = R.id.toolbar;
      View header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }
      // bind receives the toolbar view itself and resolves its children; any error it raises
      // propagates out of inflate unchanged.
      ToolbarHeaderBinding binding_header = ToolbarHeaderBinding.bind(header);

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Only a presence check. A layout without content_scroll fails here even though no field
      // keeps the scroll view.
      id = R.id.content_scroll;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      // Searched from root like every other lookup, so if an id occurs more than once, the first
      // match found under root is the one used.
      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(root, id);
      if (footerText == null) {
        break missingId;
      }

      return new DetailHeaderBinding((CoordinatorLayout) root, binding_header, titleText,
          subtitleText, dateText, countText, footerText);
    }
    // For example, without footer_text the message ends in package:id/footer_text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
