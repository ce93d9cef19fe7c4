/*
 * Holds typed references to the comment popup include: the content container, the reply banner
 * with its label, avatar, user name, close button and quoted text, the edit row with its delete
 * button, and the CommentInput. bind is the only way to make the binding, and it works on a root
 * that is already inflated. It looks up the ids in a fixed order, and the first one that is
 * missing ends bind with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the inc_comment_popup include: the sheet where a lesson comment is written, replied to, edited or deleted.
 */
public final class IncCommentPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout popupContent;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyingToLabel;

  @NonNull
  public final ImageView commentUserAvatarReply;

  @NonNull
  public final TextView replyUserName;

  @NonNull
  public final ImageView closeReplyButton;

  @NonNull
  public final TextView replyCommentText;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final MaterialButton deleteCommentButton;

  @NonNull
  public final CommentInput commentInputLayout;

  /**
   * Private, so only bind constructs it, after every one of the ten child views has been found.
   */
  private IncCommentPopupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout popupContent, @NonNull LinearLayout replyLayout, @NonNull TextView replyingToLabel, @NonNull ImageView commentUserAvatarReply, @NonNull TextView replyUserName, @NonNull ImageView closeReplyButton, @NonNull TextView replyCommentText, @NonNull LinearLayout editLayout, @NonNull MaterialButton deleteCommentButton, @NonNull CommentInput commentInputLayout) {
    this.rootView = rootView;
    this.popupContent = popupContent;
    this.replyLayout = replyLayout;
    this.replyingToLabel = replyingToLabel;
    this.commentUserAvatarReply = commentUserAvatarReply;
    this.replyUserName = replyUserName;
    this.closeReplyButton = closeReplyButton;
    this.replyCommentText = replyCommentText;
    this.editLayout = editLayout;
    this.deleteCommentButton = deleteCommentButton;
    this.commentInputLayout = commentInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout that bind was given; the popup's sections lie inside it.
    return rootView;
  }

  @NonNull
  public static IncCommentPopupBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.popup_content;
      // findChildViewById looks through the root's children and their descendants but never
      // matches the root itself. The popup views must therefore sit inside the FrameLayout.
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.replying_to_label;
      TextView replyingToLabel = ViewBindings.findChildViewById(rootView, id);
      if (replyingToLabel == null) {
        break missingId;
      }

      id = R.id.comment_user_avatar_reply;
      ImageView commentUserAvatarReply = ViewBindings.findChildViewById(rootView, id);
      if (commentUserAvatarReply == null) {
        break missingId;
      }

      id = R.id.reply_user_name;
      TextView replyUserName = ViewBindings.findChildViewById(rootView, id);
      if (replyUserName == null) {
        break missingId;
      }

      id = R.id.close_reply_button;
      ImageView closeReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (closeReplyButton == null) {
        break missingId;
      }

      id = R.id.reply_comment_text;
      TextView replyCommentText = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentText == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.delete_comment_button;
      MaterialButton deleteCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCommentButton == null) {
        break missingId;
      }

      id = R.id.comment_input_layout;
      // The found view is typed by the assignment. A view of another class under
      // comment_input_layout would fail with a ClassCastException rather than return null.
      CommentInput commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type throws a ClassCastException
      // here.
      return new IncCommentPopupBinding((FrameLayout) rootView, popupContent, replyLayout, replyingToLabel, commentUserAvatarReply, replyUserName, closeReplyButton, replyCommentText, editLayout, deleteCommentButton, commentInputLayout);
    }
    // Reached only when a lookup broke out of missingId. getResourceName gives the full name of
    // that id, for example the name of R.id.delete_comment_button, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
