/*
 * Inflates one rating item row rooted at a LinearLayoutCompat and exposes its icon, title, image,
 * included info binding, LessonRatingBar and subtitle. inflate checks seven ids in order,
 * including a card view it does not keep, and stops at the first absent one with a
 * NullPointerException naming that id. The included info view is wrapped with
 * MultiViewBinding.bindText, so that binding resolves its inner views, not this method.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;
import com.garreno.app.utils.views.LessonRatingBar;
import com.google.android.material.card.MaterialCardView;

public final class LessonRatingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Taken from id image_50.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final MultiViewBinding includedInfo;

  @NonNull
  public final LessonRatingBar ratingBar;

  @NonNull
  public final TextView subtitle;

  private LessonRatingItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull ImageView image, @NonNull MultiViewBinding includedInfo,
      @NonNull LessonRatingBar ratingBar, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.image = image;
    this.includedInfo = includedInfo;
    this.ratingBar = ratingBar;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only provides layout parameters, and the row stays
    // unattached until a container adds it.
    View root = inflater.inflate(R.layout.lesson_rating_item, parent, false);
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The card view with id view_50 must exist but has no field.
      id = R.id.view_50;
      MaterialCardView view50 = (MaterialCardView) ViewBindings.findChildViewById(root, id);
      if (view50 == null) {
        break missingId;
      }

      // view50 and image are separate lookups from root, so this check does not require image_50
      // to sit inside the card.
      id = R.id.image_50;
      ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.included_info;
      View includedInfo = ViewBindings.findChildViewById(root, id);
      if (includedInfo == null) {
        break missingId;
      }
      MultiViewBinding binding_includedInfo = MultiViewBinding.bindText(includedInfo);

      id = R.id.rating_bar;
      // Cast to the app's LessonRatingBar; a view of another class under this id throws
      // ClassCastException.
      LessonRatingBar ratingBar = (LessonRatingBar) ViewBindings.findChildViewById(root, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      return new LessonRatingItemBinding((LinearLayoutCompat) root, icon, title, image,
          binding_includedInfo, ratingBar, subtitle);
    }
    // For example, a row layout without subtitle yields a message ending in package:id/subtitle.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
