/*
 * Inflates the stories preview screen. It collects an image thumbnail, a PlayerView, send and
 * close controls, a StoriesDurationButton, and a caption field with its TextInputLayout. It also
 * binds an included header with MultiViewBinding.bindText. Several fields are named differently
 * from their ids, for example thumbnail from imagePreview and closeIcon from closeButton, so edits
 * must follow the layout ids, not the field names. A preview_guideline must exist but is not kept,
 * and any absent id ends inflate with a NullPointerException naming it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;
import com.garreno.app.ui.stories.preview.StoriesDurationButton;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class StoriesPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id imagePreview.
   */
  @NonNull
  public final ImageView thumbnail;

  /**
   * Looked up by id included_info.
   */
  @NonNull
  public final MultiViewBinding includedHeader;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * Looked up by id closeButton.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final StoriesDurationButton durationButton;

  /**
   * captionInput and captionLayout are separate lookups from root; the constructor takes the edit
   * text before its layout.
   */
  @NonNull
  public final TextInputEditText captionInput;

  @NonNull
  public final TextInputLayout captionLayout;

  private StoriesPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull MultiViewBinding includedHeader, @NonNull PlayerView playerView,
      @NonNull MaterialButton sendButton, @NonNull ImageView closeIcon,
      @NonNull StoriesDurationButton durationButton, @NonNull TextInputEditText captionInput,
      @NonNull TextInputLayout captionLayout) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.includedHeader = includedHeader;
    this.playerView = playerView;
    this.sendButton = sendButton;
    this.closeIcon = closeIcon;
    this.durationButton = durationButton;
    this.captionInput = captionInput;
    this.captionLayout = captionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated detached; the caller attaches getRoot().
    View root = inflater.inflate(R.layout.stories_preview, parent, false);
    int id;
    missingId: {
      id = R.id.imagePreview;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(root, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.included_info;
      View includedHeader = ViewBindings.findChildViewById(root, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The included view's inner views are checked inside bindText, which can fail on its own
      // before the remaining lookups run.
      MultiViewBinding binding_includedHeader = MultiViewBinding.bindText(includedHeader);

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(root, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.durationButton;
      // The view under durationButton must be a StoriesDurationButton, or the cast throws
      // ClassCastException.
      StoriesDurationButton durationButton = (StoriesDurationButton) ViewBindings.findChildViewById(root, id);
      if (durationButton == null) {
        break missingId;
      }

      id = R.id.captionInput;
      TextInputEditText captionInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (captionInput == null) {
        break missingId;
      }

      id = R.id.captionLayout;
      TextInputLayout captionLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (captionLayout == null) {
        break missingId;
      }

      // Checked after every stored view, so a layout missing only this guideline fails once all
      // other views have been resolved.
      id = R.id.preview_guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      return new StoriesPreviewBinding((ConstraintLayout) root, thumbnail,
          binding_includedHeader, playerView, sendButton, closeIcon, durationButton, captionInput,
          captionLayout);
    }
    // For example, without captionLayout the message ends in package:id/captionLayout.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
