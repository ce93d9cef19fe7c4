package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds the five image views of a strip that inflate also attaches to the parent.
 */
public final class ImageStripBinding implements ViewBinding {
  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  private final View rootView;

  private ImageStripBinding(@NonNull View rootView, ImageView image1, ImageView image2, ImageView image3, ImageView image4,
      ImageView image5) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
  }

  @NonNull
  public static ImageStripBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false so that only layout params come from the parent. parent must be
    // non-null, because addView is called on it next.
    View view = inflater.inflate(2131558662, parent, false);
    // Attaching happens before the lookups. If an id is missing, the exception is thrown while the
    // parent already holds the new view.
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
      return new ImageStripBinding(view, image1, image2, image3, image4, image5);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
