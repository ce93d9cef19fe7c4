/*
 * Binds the notebook edit screen: a FrameLayout root holding an included app bar, a note
 * TextInputLayout with its edit text, and an included loading layout. The inflate overloads all
 * end in the three-argument form, which inflates the layout and passes its root to bind. bind
 * checks the ids app_bar, note_input, note_edt and loading_layout in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds fragment_edit_notebook.xml: the views its screen looks up.
 */
public final class FragmentEditNotebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding built by IncAppBarBinding.bind from the app_bar view.
   */
  @NonNull
  public final IncAppBarBinding appBar;

  @NonNull
  public final TextInputLayout noteInput;

  @NonNull
  public final TextInputEditText noteEdt;

  /**
   * Wraps the loading_layout include; its views are checked by IncLoadingBinding.bind while this
   * binding is built.
   */
  @NonNull
  public final IncLoadingBinding loadingLayout;

  private FragmentEditNotebookBinding(@NonNull FrameLayout rootView, @NonNull IncAppBarBinding appBar, @NonNull TextInputLayout noteInput, @NonNull TextInputEditText noteEdt, @NonNull IncLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.noteInput = noteInput;
    this.noteEdt = noteEdt;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentEditNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root for bind; addView attaches it
    // afterward and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_notebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNotebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids use snake_case names such as app_bar and note_edt while the fields use camelCase,
      // so renaming an id in the layout means changing the R.id reference here, not the field.
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      IncAppBarBinding appBar = IncAppBarBinding.bind(appBarView);

      id = R.id.note_input;
      TextInputLayout noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.note_edt;
      TextInputEditText noteEdt = ViewBindings.findChildViewById(rootView, id);
      if (noteEdt == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Runs only after loading_layout is found; a required view missing inside that include makes
      // IncLoadingBinding.bind throw with its own id.
      IncLoadingBinding loadingLayout = IncLoadingBinding.bind(loadingLayoutView);

      // The root of fragment_edit_notebook must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new FragmentEditNotebookBinding((FrameLayout) rootView, appBar, noteInput, noteEdt, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
