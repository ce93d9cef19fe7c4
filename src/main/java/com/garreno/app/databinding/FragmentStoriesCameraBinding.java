/*
 * Binds the stories camera screen under a LinearLayout root: a CameraX PreviewView, a
 * CaptureButton, three ImageView buttons and a plain focusView. inflate always hands off to bind,
 * which finds the six views in declaration order. bind returns only when every one exists;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.ui.stories.camera.CaptureButton;

/**
 * View binding of fragment_stories_camera.xml, written by hand as the view-binding generator would.
 */
public final class FragmentStoriesCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * findChildViewById returns whatever type is assigned, so a view with this id of another class
   * fails here with ClassCastException rather than a null check.
   */
  @NonNull
  public final CaptureButton captureBtn;

  @NonNull
  public final ImageView galleryBtn;

  @NonNull
  public final ImageView switchCameraBtn;

  @NonNull
  public final ImageView storiesBackBtn;

  /**
   * Typed only as View, so any widget carrying this id is accepted.
   */
  @NonNull
  public final View focusView;

  private FragmentStoriesCameraBinding(@NonNull LinearLayout rootView, @NonNull PreviewView viewFinder, @NonNull CaptureButton captureBtn, @NonNull ImageView galleryBtn, @NonNull ImageView switchCameraBtn, @NonNull ImageView storiesBackBtn, @NonNull View focusView) {
    this.rootView = rootView;
    this.viewFinder = viewFinder;
    this.captureBtn = captureBtn;
    this.galleryBtn = galleryBtn;
    this.switchCameraBtn = switchCameraBtn;
    this.storiesBackBtn = storiesBackBtn;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoriesCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoriesCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentStoriesCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent only shapes layout params. With attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_stories_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoriesCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run viewFinder, captureBtn, galleryBtn, switchCameraBtn, storiesBackBtn, focusView.
      // Example: with galleryBtn and focusView both missing, the exception names galleryBtn and
      // the later ids are never looked up.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.captureBtn;
      CaptureButton captureBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      id = R.id.galleryBtn;
      ImageView galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.switchCameraBtn;
      ImageView switchCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraBtn == null) {
        break missingId;
      }

      id = R.id.storiesBackBtn;
      ImageView storiesBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (storiesBackBtn == null) {
        break missingId;
      }

      id = R.id.focusView;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentStoriesCameraBinding((LinearLayout) rootView, viewFinder, captureBtn, galleryBtn, switchCameraBtn, storiesBackBtn, focusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
