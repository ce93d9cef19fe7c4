/*
 * Holds typed references to the four views of the next-lesson countdown and to its
 * ConstraintLayout root. There is only bind here, so the views must already exist:
 * LessonDetailFragmentBinding.bind finds the include by its id and hands its root in. bind looks
 * each child up by id in a fixed order and stops at the first one absent, throwing with that
 * view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the inc_next_lesson include: the countdown shown over the player before the next lesson opens.
 */
public final class IncNextLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar nextLessonProgress;

  @NonNull
  public final TextView nextLessonSubtitle;

  @NonNull
  public final TextView nextLessonTitle;

  @NonNull
  public final MaterialButton cancelNextBtn;

  private IncNextLessonBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar nextLessonProgress, @NonNull TextView nextLessonSubtitle, @NonNull TextView nextLessonTitle, @NonNull MaterialButton cancelNextBtn) {
    this.rootView = rootView;
    this.nextLessonProgress = nextLessonProgress;
    this.nextLessonSubtitle = nextLessonSubtitle;
    this.nextLessonTitle = nextLessonTitle;
    this.cancelNextBtn = cancelNextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncNextLessonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a view is absent and the block is left, it still
    // holds that view's id; the later lookups are skipped, so only the first missing view is
    // named.
    missingId: {
      id = R.id.next_lesson_progress;
      ProgressBar nextLessonProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextLessonProgress == null) {
        break missingId;
      }

      id = R.id.next_lesson_subtitle;
      TextView nextLessonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (nextLessonSubtitle == null) {
        break missingId;
      }

      id = R.id.next_lesson_title;
      TextView nextLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextLessonTitle == null) {
        break missingId;
      }

      id = R.id.cancel_next_btn;
      MaterialButton cancelNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelNextBtn == null) {
        break missingId;
      }

      // The cast needs the include's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four views were found.
      return new IncNextLessonBinding((ConstraintLayout) rootView, nextLessonProgress, nextLessonSubtitle, nextLessonTitle, cancelNextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
