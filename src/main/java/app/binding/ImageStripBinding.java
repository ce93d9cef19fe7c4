/*
 * Inflates a strip of five images, adds it to the given parent, and binds the five ImageViews to
 * public fields. inflate is the only way to build an instance. Its lookups run in order, and the
 * first miss throws with that view's resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ImageStripBinding implements ViewBinding {
  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The parameters image1 to image5 map in order to imageOne to imageFive, even though the fields
   * are declared in a different order.
   */
  private ImageStripBinding(LinearLayoutCompat rootView, ImageView image1, ImageView image2, ImageView image3, ImageView image4,
      ImageView image5) {
    this.rootView = rootView;
    this.imageOne = image1;
    this.imageTwo = image2;
    this.imageThree = image3;
    this.imageFour = image4;
    this.imageFive = image5;
  }

  @NonNull
  public static ImageStripBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, yet the next line adds the view to parent by hand. parent is
    // dereferenced there, so it must not be null.
    View view = inflater.inflate(2131558662, parent, false);
    // The view is added before any lookup runs, so if a lookup fails or the root cast throws, the
    // view is still attached to parent when the exception leaves.
    parent.addView(view);
    int id;
    missingId: {
      id = 2131362710;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(view, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131362711;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(view, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131362712;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(view, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131362713;
      ImageView image4 = (ImageView) ViewBindings.findChildViewById(view, id);
      if (image4 == null) {
        break missingId;
      }

      id = 2131362714;
      ImageView image5 = (ImageView) ViewBindings.findChildViewById(view, id);
      if (image5 == null) {
        break missingId;
      }
      // the root is expected to be a LinearLayoutCompat
      LinearLayoutCompat root = (LinearLayoutCompat) view;
      return new ImageStripBinding(root, image1, image2, image3, image4, image5);
    }
    // id holds the id of the missing view. For example, if the third image is absent, the message
    // names the resource for the third id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
