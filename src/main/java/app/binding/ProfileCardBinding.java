/*
 * Binds a card layout rooted at a ConstraintLayout with three images, a progress bar and two
 * texts. inflate creates it detached and checks eight required ids in order. It keeps seven of
 * them and only tests for one container. It throws a NullPointerException with the resource name
 * of the first id not found.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView of;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView sample;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Private; reached only from inflate, once every argument has been found and cast.
   */
  private ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView of, @NonNull ImageView preview, @NonNull ProgressBar progress,
      @NonNull ImageView sample, @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.card = card;
    this.of = of;
    this.preview = preview;
    this.progress = progress;
    this.sample = sample;
    this.title = title;
    this.total = total;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to parent; the caller must add the root.
    View root = inflater.inflate(2131558657, parent, false);
    int id;
    // In this labeled block, a break carries the missing id to the code after it, and a normal
    // exit returns the binding.
    missingId: {
      View card = ViewBindings.findChildViewById(root, 2131362022);
      if (card == null) {
        id = 2131362022;
        break missingId;
      }
      MaterialCardView binding_card = (MaterialCardView) card;

      View of = ViewBindings.findChildViewById(root, 2131362042);
      if (of == null) {
        id = 2131362042;
        break missingId;
      }
      // As with every child here, the cast follows the null check, so a wrong widget type raises
      // ClassCastException instead of the missing-view message.
      ImageView binding_of = (ImageView) of;

      View preview = ViewBindings.findChildViewById(root, 2131362366);
      if (preview == null) {
        id = 2131362366;
        break missingId;
      }
      ImageView binding_preview = (ImageView) preview;

      View progress = ViewBindings.findChildViewById(root, 2131362695);
      if (progress == null) {
        id = 2131362695;
        break missingId;
      }
      ProgressBar binding_progress = (ProgressBar) progress;

      View sample = ViewBindings.findChildViewById(root, 2131362868);
      if (sample == null) {
        id = 2131362868;
        break missingId;
      }
      ImageView binding_sample = (ImageView) sample;

      View title = ViewBindings.findChildViewById(root, 2131362883);
      if (title == null) {
        id = 2131362883;
        break missingId;
      }
      TextView binding_title = (TextView) title;

      // Required by the layout but not kept in the binding.
      if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362884) == null) {
        id = 2131362884;
        break missingId;
      }

      // Looked up after the unkept container, so if both are missing, the container's id is the
      // one reported.
      View total = ViewBindings.findChildViewById(root, 2131362937);
      if (total == null) {
        id = 2131362937;
        break missingId;
      }
      TextView binding_total = (TextView) total;

      // The root is cast to ConstraintLayout to match the field, and the remaining arguments
      // follow the constructor's parameter order.
      return new ProfileCardBinding((ConstraintLayout) root, binding_card, binding_of, binding_preview,
          binding_progress, binding_sample, binding_title, binding_total);
    }
    // Only reached after a break, with id holding the view that was absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
