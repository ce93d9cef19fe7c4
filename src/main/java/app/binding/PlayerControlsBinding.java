/*
 * Collects typed references to playback controls inside a view that already exists. The caller
 * supplies the root to bind, and nothing is inflated or attached. bind searches for each control
 * by resource ID in a fixed order and stores the previous, next, rewind, fast-forward, repeat,
 * shuffle and fullscreen buttons and the position and duration texts. The root is kept as a plain
 * View and returned unchanged by getRoot. The first absent ID stops bind with an exception that
 * names it.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.garreno.app.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Binds an already inflated control view. Unlike the other bindings, it has no inflate.
 */
public final class PlayerControlsBinding implements ViewBinding {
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

  /**
   * Typed as View because bind accepts any View. getRoot returns it as is.
   */
  @NonNull
  private final View rootView;

  /**
   * Private, so only bind, after its null checks, creates instances.
   */
  private PlayerControlsBinding(@NonNull View rootView, @NonNull ImageView previousButton, @NonNull ImageView nextButton,
      @NonNull ImageView rewindButton, @NonNull ImageView fastForwardButton,
      @NonNull ImageView repeatButton, @NonNull ImageView shuffleButton,
      @NonNull ImageView fullscreenButton, @NonNull TextView positionText,
      @NonNull TextView durationText) {
    this.rootView = rootView;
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

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still naming that control. For example, if exo_prev
    // exists but exo_title does not, the exception names exo_title.
    missingId: {
      id = R.id.exo_prev;
      ImageView previousButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.exo_title;
      TextView exoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoTitle == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView playPauseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.exo_label;
      TextView exoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoLabel == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The cast requires the ExoPlayer DefaultTimeBar class or a subclass under exo_progress. Any
      // other view type throws ClassCastException.
      DefaultTimeBar timeBar = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView rewindButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.ffwd_guideline;
      Guideline ffwdGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (ffwdGuideline == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView fastForwardButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.icon_right;
      // The repeat button is found through R.id.icon_right, so that ID must stay on an ImageView
      // in this layout.
      ImageView repeatButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout controlsRoot = (FrameLayout) rootView;

      id = R.id.controls_container;
      FrameLayout controlsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.exo_shuffle;
      ImageView shuffleButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageView fullscreenButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView positionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // Apart from the root, the arguments are ImageView or TextView. Swapping two of the same
      // type would still compile but store each control under the wrong field.
      return new PlayerControlsBinding(rootView, previousButton, nextButton, rewindButton, fastForwardButton,
          repeatButton, shuffleButton, fullscreenButton, positionText, durationText);
    }
    // Resources come from rootView, since bind has no inflater or separately inflated root.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
