/*
 * Wraps the views of a loading and error state that the caller has already found, giving them as
 * typed fields and the root as getRoot().
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of an included loading state. CommentsBinding looks them up and builds it.
 */
public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout stateLayout;

  @NonNull
  public final TextView stateSubtitle;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final LinearLayout titleLayout;

  public LoadingStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMessage,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout stateLayout,
      @NonNull TextView stateSubtitle, @NonNull TextView stateTitle,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.progress = progress;
    this.stateLayout = stateLayout;
    this.stateSubtitle = stateSubtitle;
    this.stateTitle = stateTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView, not stateLayout. Both are ConstraintLayouts passed in separately.
    return rootView;
  }
}
