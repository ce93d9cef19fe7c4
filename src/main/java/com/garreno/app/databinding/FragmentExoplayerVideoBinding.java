/*
 * Binds the video player layout: a FrameLayout root holding a StyledPlayerView, a watermark
 * TextView, and a LinearLayout named controls with quality, help, cast, pip and fullscreen
 * MaterialButtons. The inflate overloads pass null and false on to the last one, which inflates
 * fragment_exoplayer_video and calls bind. bind looks up eight ids in field order and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing id, resolved from the numeric id held when the lookup failed.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds fragment_exoplayer_video.xml: the ExoPlayer view, the user's watermark and the player's buttons.
 */
public final class FragmentExoplayerVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ExoPlayer view found under the player_view id.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView watermark;

  /**
   * Looked up by its own id; the five buttons are found from rootView, not from controls, so they
   * need only be somewhere under the root.
   */
  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final MaterialButton qualityButton;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final MaterialButton castButton;

  @NonNull
  public final MaterialButton pipButton;

  @NonNull
  public final MaterialButton fullscreenButton;

  private FragmentExoplayerVideoBinding(@NonNull FrameLayout rootView, @NonNull StyledPlayerView playerView, @NonNull TextView watermark, @NonNull LinearLayout controls, @NonNull MaterialButton qualityButton, @NonNull MaterialButton helpButton, @NonNull MaterialButton castButton, @NonNull MaterialButton pipButton, @NonNull MaterialButton fullscreenButton) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.watermark = watermark;
    this.controls = controls;
    this.qualityButton = qualityButton;
    this.helpButton = helpButton;
    this.castButton = castButton;
    this.pipButton = pipButton;
    this.fullscreenButton = fullscreenButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExoplayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExoplayerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentExoplayerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps inflate returning the new root instead of parent; addView then attaches it,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_exoplayer_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExoplayerVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // playerView is checked first, so a layout without player_view fails here before the
      // watermark or any button is looked at.
      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.watermark;
      TextView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      // The buttons are checked in field order quality, help, cast, pip, fullscreen; with both
      // help_button and pip_button absent, the exception names help_button.
      id = R.id.quality_button;
      MaterialButton qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.cast_button;
      MaterialButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.pip_button;
      MaterialButton pipButton = ViewBindings.findChildViewById(rootView, id);
      if (pipButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      MaterialButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new FragmentExoplayerVideoBinding((FrameLayout) rootView, playerView, watermark, controls, qualityButton, helpButton, castButton, pipButton, fullscreenButton);
    }
    // id still holds the value set just before the failing lookup, and getResourceName expands it
    // to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
