/*
 * Inflates a detail layout with a ConstraintLayout root and resolves fifteen child views by id,
 * keeping thirteen of them in public fields. inflate runs the lookups in a fixed order inside a
 * labelled block. The first miss jumps to the error path, which reports that view's resource name,
 * so a returned binding has every field set.
 */
package app.binding;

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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class DetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView sectionImage;

  @NonNull
  public final ImageView decoration;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView headings;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final ProgressBar progress_item;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * The frame parameter is stored as imageContainer, and the parameter order differs from the
   * field order. inflate is the only caller, so both must change together when a view is added.
   */
  private DetailBinding(ConstraintLayout rootView, ImageView action, ImageView sectionImage,
      FrameLayout frame, ProgressBar progress, MaterialCardView card,
      ImageView decoration, TextView headings, TextView subheading,
      ProgressBar progress_item, View divider, ImageView exit,
      AppCompatTextView text, ImageView deleteIcon) {
    this.rootView = rootView;
    this.imageContainer = frame;
    this.progress = progress;
    this.card = card;
    this.decoration = decoration;
    this.headings = headings;
    this.subheading = subheading;
    this.progress_item = progress_item;
    this.divider = divider;
    this.action = action;
    this.text = text;
    this.exit = exit;
    this.sectionImage = sectionImage;
    this.deleteIcon = deleteIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only provides layout params and the caller attaches
    // getRoot() itself.
    View root = inflater.inflate(2131558663, parent, false);
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the missing view. For
      // example, a missing sectionImage leaves id at the second value, and the message reports
      // that view's name.
      id = 2131362130;
      ImageView action = (ImageView) ViewBindings.findChildViewById(root, id);
      if (action == null) {
        break missingId;
      }

      id = 2131362161;
      ImageView sectionImage = (ImageView) ViewBindings.findChildViewById(root, id);
      if (sectionImage == null) {
        break missingId;
      }

      id = 2131362162;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362163;
      // Each cast checks the class of the view that was found. A view of the wrong class throws
      // ClassCastException here, which the labelled block does not turn into the missing-view
      // message.
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362360;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362427;
      ImageView decoration = (ImageView) ViewBindings.findChildViewById(root, id);
      if (decoration == null) {
        break missingId;
      }

      id = 2131362428;
      TextView headings = (TextView) ViewBindings.findChildViewById(root, id);
      if (headings == null) {
        break missingId;
      }

      id = 2131362429;
      TextView subheading = (TextView) ViewBindings.findChildViewById(root, id);
      if (subheading == null) {
        break missingId;
      }

      id = 2131362695;
      ProgressBar progressItem = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (progressItem == null) {
        break missingId;
      }

      // required to be present, but not kept in the binding
      id = 2131362747;
      // Only the null test matters here: the cast does not change it, and the view that was found
      // is discarded.
      if ((FrameLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131362809;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362868;
      ImageView exit = (ImageView) ViewBindings.findChildViewById(root, id);
      if (exit == null) {
        break missingId;
      }

      // required to be present, but not kept in the binding
      id = 2131362884;
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131362960;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      id = 2131362968;
      ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen lookups succeed, so a wrong
      // root type shows up last.
      return new DetailBinding((ConstraintLayout) root, action, sectionImage, frame, progress, card,
          decoration, headings, subheading, progressItem,
          divider, exit, text, deleteIcon);
    }
    // getResourceName gives a package:type/entry name, so a mismatch between the layout and this
    // binding is reported by view name rather than by number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
