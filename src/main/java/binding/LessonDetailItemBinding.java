/*
 * Gives typed access to the views of the lesson row. inflate builds lesson_detail_item, and bind
 * looks up each view by id under the root, with the action row as its own nested binding. Every
 * inflate overload ends in bind, so a layout missing a view fails at creation with that view's
 * resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * Binds lesson_detail_item.xml: the lesson row of the lesson screen (name, type, rating, score, actions, description).
 */
public final class LessonDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lessonImage;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final TextView lessonType;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtGamificationInfo;

  /**
   * Not a view but the nested binding of the action row, so its buttons are reached as
   * layActions.btDownload and so on.
   */
  @NonNull
  public final IncLessonActionsBinding layActions;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView lessonDescription;

  private LessonDetailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView lessonImage, @NonNull TextView lessonName, @NonNull TextView lessonType, @NonNull TextView txtRating, @NonNull TextView txtGamificationInfo, @NonNull IncLessonActionsBinding layActions, @NonNull TextView descriptionLabel, @NonNull TextView lessonDescription) {
    this.rootView = rootView;
    this.lessonImage = lessonImage;
    this.lessonName = lessonName;
    this.lessonType = lessonType;
    this.txtRating = txtRating;
    this.txtGamificationInfo = txtGamificationInfo;
    this.layActions = layActions;
    this.descriptionLabel = descriptionLabel;
    this.lessonDescription = lessonDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LessonDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself, not the parent. The addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.lesson_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first view not found, in field
    // order.
    missingId: {
      id = R.id.lesson_image;
      ImageView lessonImage = ViewBindings.findChildViewById(rootView, id);
      if (lessonImage == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.lesson_type;
      TextView lessonType = ViewBindings.findChildViewById(rootView, id);
      if (lessonType == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txt_gamification_info;
      TextView txtGamificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtGamificationInfo == null) {
        break missingId;
      }

      id = R.id.lay_actions;
      // Looked up as a plain View, because here the include's root only needs to exist. Its type
      // and its children are checked by the nested bind.
      View layActionsView = ViewBindings.findChildViewById(rootView, id);
      if (layActionsView == null) {
        break missingId;
      }
      // A missing child of the include throws from IncLessonActionsBinding.bind with that child's
      // name, not lay_actions, and the views after it here are never looked up.
      IncLessonActionsBinding layActions = IncLessonActionsBinding.bind(layActionsView);

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.lesson_description;
      TextView lessonDescription = ViewBindings.findChildViewById(rootView, id);
      if (lessonDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. Any other view throws
      // ClassCastException.
      return new LessonDetailItemBinding((LinearLayout) rootView, lessonImage, lessonName, lessonType, txtRating, txtGamificationInfo, layActions, descriptionLabel, lessonDescription);
    }
    // Reached only through a break. It turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
