/*
 * Holds one card layout's views, which the caller supplies through one of two constructors, one
 * for each layout variant. There is no bind or inflate here, so the caller must already have found
 * every view. Both constructors assign all ten fields, so the public fields read the same
 * whichever variant built the object. Only overlay is marked @Nullable.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class CardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * The only field allowed to be null, so callers of either variant must check it before use.
   */
  @Nullable
  public final View overlay;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View secondaryView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final MaterialCardView frame;

  // Layout variant with an input field and an action button
  public CardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @Nullable FrameLayout overlay, @NonNull TextInputEditText textView,
      @NonNull ImageView imageView, @NonNull View secondaryView,
      @NonNull ProgressBar progressBar, @NonNull ImageButton actionImage,
      @NonNull ImageView closeImage, @NonNull MaterialCardView frame) {
    // TextInputEditText and ImageButton are accepted for the textView and actionImage fields
    // because they are subclasses of TextView and ImageView.
    this.rootView = rootView;
    this.container = container;
    this.overlay = overlay;
    this.textView = textView;
    this.imageView = imageView;
    this.secondaryView = secondaryView;
    this.progressBar = progressBar;
    this.actionImage = actionImage;
    this.closeImage = closeImage;
    this.frame = frame;
  }

  @NonNull
  public final FrameLayout getRoot() {
    // The first layout's root is a plain FrameLayout; the second's is a MaterialCardView.
    return rootView;
  }

  // Layout variant with a card root and plain text views
  public CardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout container, @NonNull MaterialCardView frame,
      @NonNull ImageView closeImage, @Nullable TextView overlay, @NonNull TextView textView,
      @NonNull ProgressBar progressBar, @NonNull View secondaryView,
      @NonNull ImageView actionImage) {
    // A MaterialCardView root fits the FrameLayout field because MaterialCardView extends
    // FrameLayout through CardView.
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.frame = frame;
    this.closeImage = closeImage;
    this.overlay = overlay;
    this.textView = textView;
    this.progressBar = progressBar;
    this.secondaryView = secondaryView;
    this.actionImage = actionImage;
  }
}
