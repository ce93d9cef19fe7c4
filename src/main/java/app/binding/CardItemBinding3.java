/*
 * Holds typed references to the views of one card layout so callers can reach them without
 * repeated lookups. The static inflate method creates the layout detached from any parent and
 * looks up each required child by id in a fixed order. It stops at the first child that is absent
 * and throws a NullPointerException naming that id's resource. Two constructors exist, each fixing
 * a different concrete type for the root and for several children; inflate uses the one with a
 * MaterialCardView root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding3 implements ViewBinding {
  /**
   * Typed as ViewGroup so the root from either constructor fits; the two getters below cast it
   * back to a concrete type.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView count;

  /**
   * Declared as View because the two constructors store different widget types here: a TextView in
   * one, a ProgressBar in the other.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View actionView;

  /**
   * For a ConstraintLayout root, where extraView and actionView are TextViews; getConstraintRoot
   * only works on bindings built this way.
   */
  public CardItemBinding3(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView count,
      @NonNull TextView extraView, @NonNull ProgressBar progress, @NonNull View overlay,
      @NonNull ImageView thumbnail, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.name = name;
    this.count = count;
    this.extraView = extraView;
    this.progress = progress;
    this.overlay = overlay;
    this.thumbnail = thumbnail;
    this.actionView = actionView;
  }

  /**
   * Used by inflate. The parameter order differs from the other constructor, with progress and
   * extraView before actionView, overlay and thumbnail, so positional calls must follow this list
   * exactly.
   */
  public CardItemBinding3(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView count,
      @NonNull ProgressBar progress, @NonNull ProgressBar extraView,
      @NonNull ImageButton actionView, @NonNull View overlay, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.name = name;
    this.count = count;
    this.progress = progress;
    this.extraView = extraView;
    this.actionView = actionView;
    this.overlay = overlay;
    this.thumbnail = thumbnail;
  }

  /**
   * The cast succeeds only when the stored root really is a ConstraintLayout; otherwise it throws
   * ClassCastException.
   */
  @NonNull
  public ConstraintLayout getConstraintRoot() {
    return (ConstraintLayout) rootView;
  }

  /**
   * The cast holds for the MaterialCardView root that inflate supplies; a ConstraintLayout root
   * would make it throw ClassCastException.
   */
  @NonNull
  public MaterialCardView getRoot() {
    return (MaterialCardView) rootView;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add the
    // returned root to the hierarchy itself.
    View root = inflater.inflate(2131558654, parent, false);
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block; falling through to
    // the return at the end is the only way to get a binding.
    missingId: {
      View card = ViewBindings.findChildViewById(root, 2131362360);
      if (card == null) {
        id = 2131362360;
        break missingId;
      }
      // The cast comes after the null check, so a view of the wrong type raises ClassCastException
      // rather than the missing-view error.
      MaterialCardView binding_card = (MaterialCardView) card;

      View icon = ViewBindings.findChildViewById(root, 2131362427);
      if (icon == null) {
        id = 2131362427;
        break missingId;
      }
      ImageView binding_icon = (ImageView) icon;

      View name = ViewBindings.findChildViewById(root, 2131362428);
      if (name == null) {
        id = 2131362428;
        break missingId;
      }
      TextView binding_name = (TextView) name;

      View count = ViewBindings.findChildViewById(root, 2131362429);
      if (count == null) {
        id = 2131362429;
        break missingId;
      }
      TextView binding_count = (TextView) count;

      View progress = ViewBindings.findChildViewById(root, 2131362453);
      if (progress == null) {
        id = 2131362453;
        break missingId;
      }
      ProgressBar binding_progress = (ProgressBar) progress;

      View extraView = ViewBindings.findChildViewById(root, 2131362695);
      if (extraView == null) {
        id = 2131362695;
        break missingId;
      }
      ProgressBar binding_extraView = (ProgressBar) extraView;

      View actionView = ViewBindings.findChildViewById(root, 2131362728);
      if (actionView == null) {
        id = 2131362728;
        break missingId;
      }
      ImageButton binding_actionView = (ImageButton) actionView;

      // Required by the layout but not kept in the binding.
      if ((FrameLayout) ViewBindings.findChildViewById(root, 2131362729) == null) {
        id = 2131362729;
        break missingId;
      }

      // Kept as a plain View with no cast, matching the field type.
      View overlay = ViewBindings.findChildViewById(root, 2131362809);
      if (overlay == null) {
        id = 2131362809;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362884) == null) {
        id = 2131362884;
        break missingId;
      }

      View thumbnail = ViewBindings.findChildViewById(root, 2131362968);
      if (thumbnail == null) {
        id = 2131362968;
        break missingId;
      }
      ImageView binding_thumbnail = (ImageView) thumbnail;

      // Arguments follow the second constructor's order, and the root is cast to MaterialCardView;
      // a layout with any other root type fails here.
      return new CardItemBinding3((MaterialCardView) root, binding_card, binding_icon, binding_name,
          binding_count, binding_progress, binding_extraView, binding_actionView, overlay,
          binding_thumbnail);
    }
    // Reached only after a break. getResourceName turns the recorded id into a package:type/entry
    // name for the error message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
