/*
 * Gives typed access to the fragment_read_notebook layout: an included app bar, wrapped in its own
 * IncAppBarBinding, and a message TextView, under a LinearLayout root. Inflation always ends in
 * bind, which checks the views in a fixed order and throws on the first one that is missing.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * Binds fragment_read_notebook.xml: the views its screen looks up.
 */
public final class FragmentReadNotebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncAppBarBinding appBar;

  @NonNull
  public final TextView message;

  private FragmentReadNotebookBinding(@NonNull LinearLayout rootView, @NonNull IncAppBarBinding appBar, @NonNull TextView message) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentReadNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout params. A non-null parent is
    // required when attachToParent is true, because the root is added by hand just below.
    View root = inflater.inflate(R.layout.fragment_read_notebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadNotebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The include is found as a plain View and handed to IncAppBarBinding.bind. That call can
      // throw on its own if the include has no toolbar.
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      IncAppBarBinding appBar = IncAppBarBinding.bind(appBarView);

      // id is reassigned before each lookup so the error path names the view that failed. If both
      // views are missing, only app_bar is reported.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new FragmentReadNotebookBinding((LinearLayout) rootView, appBar, message);
    }
    // getResourceName turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
