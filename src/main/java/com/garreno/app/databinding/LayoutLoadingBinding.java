/*
 * Binds the layout_loading layout, a ProgressBar and its accompanying TextView under a
 * LinearLayout root. The inflate overloads delegate to the three-argument one, which inflates
 * without attaching, adds the view to the parent when asked, and passes it to bind. bind resolves
 * loadingProgress and then loadingProgressText. It returns a binding only when both are found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * View binding of layout_loading.xml, written by hand as the view-binding generator would.
 */
public final class LayoutLoadingBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingProgressText;

  private LayoutLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingProgress, @NonNull TextView loadingProgressText) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingProgressText = loadingProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflated view detached, with no container to resolve its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation is done without attaching so that inflate returns the loading layout's root rather
    // than the parent, and bind can search beneath it.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    // This branch calls addView on parent, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so a break leaves the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.loadingProgress;
      // findChildViewById searches beneath rootView; the result is cast to ProgressBar when it is
      // assigned.
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingProgressText;
      TextView loadingProgressText = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressText == null) {
        break missingId;
      }

      // Both views were found, so the binding is built from non-null references only.
      return new LayoutLoadingBinding((LinearLayout) rootView, loadingProgress, loadingProgressText);
    }
    // Example: when the text view is absent, id equals R.id.loadingProgressText and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
