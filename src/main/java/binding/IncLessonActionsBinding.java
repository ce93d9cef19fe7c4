/*
 * Gives typed access to the views of the lesson action row. It is built only through bind from a
 * root that is already inflated, as LessonDetailItemBinding does for its lay_actions include. bind
 * finds each button container, icon, progress view and the check animation by id, and throws on
 * the first one that is absent. The instance only holds references: callers wire clicks and change
 * icons, progress and the animation through the public fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.garreno.app.R;

/**
 * Binds the inc_lesson_actions include: the lesson's action row (my list, download, notebook, rate, done, materials).
 */
public final class IncLessonActionsBinding implements ViewBinding {
  /**
   * The row's top view. bind casts the given root to LinearLayout, so the include's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btAddToMyList;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ProgressBar loading;

  /**
   * A Lottie view, so the check is shown as an animation rather than set as an image.
   */
  @NonNull
  public final LottieAnimationView checkAnimation;

  @NonNull
  public final LinearLayout btDownload;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final LinearLayout btNotebook;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final LinearLayout btRate;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final LinearLayout btFinish;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final LinearLayout btMaterials;

  /**
   * Private, so every instance comes from bind with all fourteen child views found.
   */
  private IncLessonActionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btAddToMyList, @NonNull ImageView imgAdd, @NonNull ProgressBar loading, @NonNull LottieAnimationView checkAnimation, @NonNull LinearLayout btDownload, @NonNull ImageView imgDownload, @NonNull ProgressBar downloadProgress, @NonNull LinearLayout btNotebook, @NonNull ImageView iconFour, @NonNull LinearLayout btRate, @NonNull ImageView iconFive, @NonNull LinearLayout btFinish, @NonNull ImageView iconThree, @NonNull LinearLayout btMaterials) {
    this.rootView = rootView;
    this.btAddToMyList = btAddToMyList;
    this.imgAdd = imgAdd;
    this.loading = loading;
    this.checkAnimation = checkAnimation;
    this.btDownload = btDownload;
    this.imgDownload = imgDownload;
    this.downloadProgress = downloadProgress;
    this.btNotebook = btNotebook;
    this.iconFour = iconFour;
    this.btRate = btRate;
    this.iconFive = iconFive;
    this.btFinish = btFinish;
    this.iconThree = iconThree;
    this.btMaterials = btMaterials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that is already inflated, since this binding has no inflate of its own.
   */
  @NonNull
  public static IncLessonActionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error with id still on that
    // view. Lookups follow field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.bt_add_to_my_list;
      LinearLayout btAddToMyList = ViewBindings.findChildViewById(rootView, id);
      if (btAddToMyList == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // For example, if the add button, its icon and loading exist but check_animation does not,
      // the break leaves id on check_animation and the later views are never looked up.
      id = R.id.check_animation;
      LottieAnimationView checkAnimation = ViewBindings.findChildViewById(rootView, id);
      if (checkAnimation == null) {
        break missingId;
      }

      id = R.id.bt_download;
      LinearLayout btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.bt_notebook;
      LinearLayout btNotebook = ViewBindings.findChildViewById(rootView, id);
      if (btNotebook == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.bt_rate;
      LinearLayout btRate = ViewBindings.findChildViewById(rootView, id);
      if (btRate == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.bt_finish;
      LinearLayout btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.bt_materials;
      LinearLayout btMaterials = ViewBindings.findChildViewById(rootView, id);
      if (btMaterials == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root throws ClassCastException
      // instead of the missing-view error.
      return new IncLessonActionsBinding((LinearLayout) rootView, btAddToMyList, imgAdd, loading, checkAnimation, btDownload, imgDownload, downloadProgress, btNotebook, iconFour, btRate, iconFive, btFinish, iconThree, btMaterials);
    }
    // getResourceName gives the id as a package:type/name string, so the message names the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller such as LessonDetailItemBinding.bind does not catch this exception, so it reaches
    // that caller's own caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
