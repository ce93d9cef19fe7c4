/*
 * Binds the stories preview screen, all under a LinearLayout root: an ImageView and an ExoPlayer
 * PlayerView, caption and tag text inputs, a custom duration button, a publish button, a close
 * icon and a nested loading layout. inflate leads into bind, which resolves eight ids in a fixed
 * order. It either returns a binding with every field non-null or throws naming the first missing
 * id. The loading include is the last lookup and the only one turned into a nested binding.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.ui.stories.preview.StoriesDurationButton;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_stories_preview.xml, written by hand as the view-binding generator would.
 */
public final class FragmentStoriesPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required together with playerView; bind fails if either one is absent from the layout.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextInputEditText captionInput;

  /**
   * Typed as the TextInputLayout wrapper, unlike captionInput, which is the inner
   * TextInputEditText.
   */
  @NonNull
  public final TextInputLayout tagInput;

  @NonNull
  public final StoriesDurationButton durationButton;

  @NonNull
  public final MaterialButton publishBtn;

  @NonNull
  public final ImageView closeIcon;

  /**
   * A nested binding for the included loading layout, not a view.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  private FragmentStoriesPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull PlayerView playerView, @NonNull TextInputEditText captionInput, @NonNull TextInputLayout tagInput, @NonNull StoriesDurationButton durationButton, @NonNull MaterialButton publishBtn, @NonNull ImageView closeIcon, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playerView = playerView;
    this.captionInput = captionInput;
    this.tagInput = tagInput;
    this.durationButton = durationButton;
    this.publishBtn = publishBtn;
    this.closeIcon = closeIcon;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoriesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoriesPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentStoriesPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stories_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoriesPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: imageView, playerView, captionInput, tagInput, durationButton,
      // publishBtn, closeIcon, loadingLayout. A layout lacking tagInput and closeIcon gets an
      // exception naming tagInput.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.captionInput;
      TextInputEditText captionInput = ViewBindings.findChildViewById(rootView, id);
      if (captionInput == null) {
        break missingId;
      }

      id = R.id.tagInput;
      TextInputLayout tagInput = ViewBindings.findChildViewById(rootView, id);
      if (tagInput == null) {
        break missingId;
      }

      id = R.id.durationButton;
      StoriesDurationButton durationButton = ViewBindings.findChildViewById(rootView, id);
      if (durationButton == null) {
        break missingId;
      }

      id = R.id.publishBtn;
      MaterialButton publishBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishBtn == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Looked up last, so this point is reached only after the other seven views were found.
      // LayoutLoadingBinding.bind may still throw for the include's own children.
      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentStoriesPreviewBinding((LinearLayout) rootView, imageView, playerView, captionInput, tagInput, durationButton, publishBtn, closeIcon, binding_loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
