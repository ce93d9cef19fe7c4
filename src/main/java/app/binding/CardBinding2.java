/*
 * Inflates a card layout and gathers its six required child views into final fields, with the
 * inflated MaterialCardView as the root. Only inflate can build an instance. It looks each child
 * up by id in a fixed order and either returns a binding with every field filled or throws.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding2 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  private CardBinding2(MaterialCardView rootView, MaterialCardView card, ImageView image,
      TextView titleText, TextView subtitleText, TextView captionText, View divider) {
    this.rootView = rootView;
    this.card = card;
    this.captionText = captionText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.image = image;
    this.titleText = titleText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the caller must add
    // getRoot() to a container itself.
    View root = inflater.inflate(2131558668, parent, false);
    int id;
    // id is set before every lookup, so a break out of this labelled block leaves it holding
    // exactly the id that was not found.
    missingId: {
      id = 2131362360;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362427;
      ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362676;
      TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362682;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362687;
      TextView captionText = (TextView) ViewBindings.findChildViewById(root, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362809;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast as well, so a top view of another type throws ClassCastException instead
      // of the missing-view message.
      return new CardBinding2((MaterialCardView) root, card, image,
          titleText, subtitleText, captionText, divider);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // names the view that failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
