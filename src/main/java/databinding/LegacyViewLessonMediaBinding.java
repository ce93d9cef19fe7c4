package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds legacy_view_lesson_media: the HTML lesson pane with its retry button. HtmlLessonFragment
 * looks the button up itself and hands both views in; kind tells the variant it was built for.
 */
public final class LegacyViewLessonMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mediaRetryButton;

  public final int kind;

  public LegacyViewLessonMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mediaRetryButton, int kind) {
    this.rootView = rootView;
    this.mediaRetryButton = mediaRetryButton;
    this.kind = kind;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
