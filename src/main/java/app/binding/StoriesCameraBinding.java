/*
 * Inflates the stories camera screen and gathers its capture, flash, switch-camera, close and
 * gallery controls, plus the PreviewView, into final fields. inflate resolves each id from the
 * root in a set order. It also requires a Guideline that no field keeps. The first absent view
 * ends the walk with a NullPointerException naming its id. Only inflate builds an instance, and
 * the caller attaches getRoot().
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;
import com.garreno.app.ui.stories.camera.CaptureButton;

public final class StoriesCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The app's own CaptureButton type. The view under id captureButton must be that class or a
   * subclass, or the cast throws ClassCastException.
   */
  @NonNull
  public final CaptureButton captureButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView galleryButton;

  /**
   * Found under id previewView and checked last, so every other view is resolved before it.
   */
  @NonNull
  public final PreviewView previewView;

  private StoriesCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptureButton captureButton, @NonNull ImageView flashButton,
      @NonNull ImageView switchCameraButton, @NonNull ImageView closeButton,
      @NonNull ImageView galleryButton, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.flashButton = flashButton;
    this.switchCameraButton = switchCameraButton;
    this.closeButton = closeButton;
    this.galleryButton = galleryButton;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching; parent may be null.
    View root = inflater.inflate(R.layout.stories_camera, parent, false);
    int id;
    missingId: {
      id = R.id.captureButton;
      CaptureButton captureButton = (CaptureButton) ViewBindings.findChildViewById(root, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.flashButton;
      ImageView flashButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.switchCameraButton;
      ImageView switchCameraButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      ImageView galleryButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (galleryButton == null) {
        break missingId;
      }

      // The guideline must be present for inflate to succeed, though it is not passed to the
      // constructor.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(root, id);
      if (previewView == null) {
        break missingId;
      }

      // The root is cast only at this point, so a wrong root type shows up only after all child
      // lookups have passed.
      return new StoriesCameraBinding((ConstraintLayout) root, captureButton, flashButton,
          switchCameraButton, closeButton, galleryButton, previewView);
    }
    // For example, without galleryButton the message ends in package:id/galleryButton.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
