/*
 * Inflates the comments screen and resolves its views in a fixed order. It binds the included
 * header through CommentBinding.bind and builds the included loading state field by field into a
 * LoadingStateBinding. Two labelled blocks report failures: a view absent from the root is
 * reported through id against the root's resources, and a view absent inside the loading state
 * through id_loadingState against that view's resources. The root itself serves as
 * contentContainer, so getRoot() and contentContainer return the same ConstraintLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;

public final class CommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentInput commentInput;

  @NonNull
  public final CommentBinding includedHeader;

  /**
   * Same object as rootView; inflate casts the root rather than looking this view up.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LoadingStateBinding loadingState;

  @NonNull
  public final RecyclerView commentList;

  private CommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentInput commentInput, @NonNull CommentBinding includedHeader,
      @NonNull ConstraintLayout contentContainer,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LoadingStateBinding loadingState,
      @NonNull RecyclerView commentList) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.includedHeader = includedHeader;
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
    this.loadingState = loadingState;
    this.commentList = commentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The tree is inflated detached, so attaching getRoot() is left to the caller.
    View root = inflater.inflate(R.layout.comments, parent, false);
    int id;
    missingId: {
      id = R.id.comment_input;
      CommentInput commentInput = (CommentInput) ViewBindings.findChildViewById(root, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(root, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The header's own child views are resolved by CommentBinding.bind, and any exception it
      // throws passes straight out of inflate.
      CommentBinding binding_includedHeader = CommentBinding.bind(includedHeader);

      // No lookup happens here: the root itself is the content container. A layout whose root is
      // not a ConstraintLayout therefore fails with ClassCastException.
      ConstraintLayout contentContainer = (ConstraintLayout) root;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_state;
      View loadingState = ViewBindings.findChildViewById(root, id);
      if (loadingState == null) {
        break missingId;
      }
      // Views of the included loading state are looked up inside it and reported against it.
      int id_loadingState;
      // Inner block for views inside the loading state. A break here skips past the rest of this
      // block and reports id_loadingState rather than id.
      missingStateId: {
        id_loadingState = R.id.error_message;
        TextView errorMessage = (TextView) ViewBindings.findChildViewById(loadingState, id_loadingState);
        if (errorMessage == null) {
          break missingStateId;
        }

        id_loadingState = R.id.progress;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(loadingState, id_loadingState);
        if (progress == null) {
          break missingStateId;
        }

        // The loading state's root is passed twice to LoadingStateBinding, once as its root and
        // once in a second ConstraintLayout slot.
        ConstraintLayout loadingStateRoot = (ConstraintLayout) loadingState;

        id_loadingState = R.id.state_subtitle;
        TextView subtitle = (TextView) ViewBindings.findChildViewById(loadingState, id_loadingState);
        if (subtitle == null) {
          break missingStateId;
        }

        id_loadingState = R.id.state_title;
        TextView title = (TextView) ViewBindings.findChildViewById(loadingState, id_loadingState);
        if (title == null) {
          break missingStateId;
        }

        id_loadingState = R.id.title_layout;
        LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(loadingState, id_loadingState);
        if (titleLayout == null) {
          break missingStateId;
        }

        LoadingStateBinding binding_loadingState = new LoadingStateBinding(loadingStateRoot,
            errorMessage, progress, loadingStateRoot, subtitle, title, titleLayout);

        // This lookup sits inside the inner block, but it searches the outer root and breaks to
        // missingId. A missing comment list is therefore reported through id, as
        // package:id/comment_list, and not through id_loadingState.
        id = R.id.comment_list;
        RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (commentList == null) {
          break missingId;
        }

        return new CommentsBinding((ConstraintLayout) root, commentInput, binding_includedHeader,
            contentContainer, fragmentContainer, binding_loadingState, commentList);
      }
      // The name is resolved from loadingState's resources with the inner id. For a missing
      // progress bar, the message ends in package:id/progress.
      String missingStateName = loadingState.getResources().getResourceName(id_loadingState);
      throw new NullPointerException("Missing required view with ID: ".concat(missingStateName));
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
