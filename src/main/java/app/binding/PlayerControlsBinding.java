package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.garreno.app.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Binds an already inflated control view. Unlike the other bindings, it has no inflate, no getRoot
 * and keeps no reference to the root.
 */
public final class PlayerControlsBinding implements F1.a_2 {
  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final ImageView fastForwardButton;

  @NonNull
  public final ImageView repeatButton;

  @NonNull
  public final ImageView shuffleButton;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView durationText;

  private PlayerControlsBinding(@NonNull ImageView previousButton, @NonNull ImageView nextButton,
      @NonNull ImageView rewindButton, @NonNull ImageView fastForwardButton,
      @NonNull ImageView repeatButton, @NonNull ImageView shuffleButton,
      @NonNull ImageView fullscreenButton, @NonNull TextView positionText,
      @NonNull TextView durationText) {
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.rewindButton = rewindButton;
    this.fastForwardButton = fastForwardButton;
    this.repeatButton = repeatButton;
    this.shuffleButton = shuffleButton;
    this.fullscreenButton = fullscreenButton;
    this.positionText = positionText;
    this.durationText = durationText;
  }

  /**
   * rootView must already contain every ID checked here. The first one that yields null is named
   * in the thrown NullPointerException.
   */
  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exo_prev;
      ImageView previousButton = (ImageView) J.a_2.I(id, rootView);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.exo_title;
      TextView exoTitle = (TextView) J.a_2.I(id, rootView);
      if (exoTitle == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageView nextButton = (ImageView) J.a_2.I(id, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView playPauseButton = (ImageView) J.a_2.I(id, rootView);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.exo_label;
      TextView exoLabel = (TextView) J.a_2.I(id, rootView);
      if (exoLabel == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar timeBar = (DefaultTimeBar) J.a_2.I(id, rootView);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView rewindButton = (ImageView) J.a_2.I(id, rootView);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.ffwd_guideline;
      Guideline ffwdGuideline = (Guideline) J.a_2.I(id, rootView);
      if (ffwdGuideline == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView fastForwardButton = (ImageView) J.a_2.I(id, rootView);
      if (fastForwardButton == null) {
        break missingId;
      }

      // repeatButton comes from icon_right, not from an exo_ ID, so search by ID, not by field
      // name.
      id = R.id.icon_right;
      ImageView repeatButton = (ImageView) J.a_2.I(id, rootView);
      if (repeatButton == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout controlsRoot = (FrameLayout) rootView;

      id = R.id.controls_container;
      FrameLayout controlsContainer = (FrameLayout) J.a_2.I(id, rootView);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.exo_shuffle;
      ImageView shuffleButton = (ImageView) J.a_2.I(id, rootView);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageView fullscreenButton = (ImageView) J.a_2.I(id, rootView);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) J.a_2.I(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView positionText = (TextView) J.a_2.I(id, rootView);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView durationText = (TextView) J.a_2.I(id, rootView);
      if (durationText == null) {
        break missingId;
      }

      // Parameter order matters: of the nine arguments, seven are ImageView, so a swap compiles
      // without error.
      return new PlayerControlsBinding(previousButton, nextButton, rewindButton, fastForwardButton,
          repeatButton, shuffleButton, fullscreenButton, positionText, durationText);
    }
    // The name lookup uses rootView's own Resources, since this class inflates nothing itself.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
