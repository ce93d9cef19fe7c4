/*
 * Inflates or binds the lesson detail screen, whose root is a FrameLayout, and exposes its main
 * views plus two nested bindings for included layouts. Every inflate overload ends in the
 * three-argument one, which inflates lesson_detail_fragment and calls bind. bind resolves plain
 * views by id, then, for the next-lesson and comment-popup includes, finds each include's root and
 * builds the nested binding from it, so their inner views are reached through nextLessonLayout and
 * commentPopup. Any absent view stops binding with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;

/**
 * Binds lesson_detail_fragment.xml: the player area, the lesson and comment list, the comment input, the comment popup and the next-lesson countdown.
 */
public final class LessonDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout mainConstraint;

  @NonNull
  public final FrameLayout mediaLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CommentInput commentInput;

  @NonNull
  public final IncNextLessonBinding nextLessonLayout;

  @NonNull
  public final IncCommentPopupBinding commentPopup;

  private LessonDetailFragmentBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout mainConstraint, @NonNull FrameLayout mediaLayout, @NonNull RecyclerView recycler, @NonNull CommentInput commentInput, @NonNull IncNextLessonBinding nextLessonLayout, @NonNull IncCommentPopupBinding commentPopup) {
    this.rootView = rootView;
    this.mainConstraint = mainConstraint;
    this.mediaLayout = mediaLayout;
    this.recycler = recycler;
    this.commentInput = commentInput;
    this.nextLessonLayout = nextLessonLayout;
    this.commentPopup = commentPopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LessonDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for the root's layout params; when attachToParent is true the root
    // is added afterwards with addView.
    View root = inflater.inflate(R.layout.lesson_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if, say, recycler is absent, id holds R.id.recycler when the
    // block breaks, and comment_input and the includes are never looked up.
    missingId: {
      id = R.id.main_constraint;
      ConstraintLayout mainConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraint == null) {
        break missingId;
      }

      // The field is mediaLayout but the layout id is media_container; renaming either side means
      // changing this lookup.
      id = R.id.media_container;
      FrameLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.comment_input;
      CommentInput commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.next_lesson_layout;
      // For an include only its root is found here; IncNextLessonBinding.bind then checks the
      // countdown's own views and throws its own NullPointerException if one is absent, before
      // comment_popup is even looked up.
      View nextLessonLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (nextLessonLayoutView == null) {
        break missingId;
      }
      IncNextLessonBinding nextLessonLayout = IncNextLessonBinding.bind(nextLessonLayoutView);

      id = R.id.comment_popup;
      View commentPopupView = ViewBindings.findChildViewById(rootView, id);
      if (commentPopupView == null) {
        break missingId;
      }
      // Same two-step lookup as for the countdown: the popup's root by its include id, then
      // IncCommentPopupBinding.bind on that root.
      IncCommentPopupBinding commentPopup = IncCommentPopupBinding.bind(commentPopupView);

      // The root cast requires a FrameLayout; a different root type fails with ClassCastException
      // after all lookups succeeded.
      return new LessonDetailFragmentBinding((FrameLayout) rootView, mainConstraint, mediaLayout, recycler, commentInput, nextLessonLayout, commentPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
