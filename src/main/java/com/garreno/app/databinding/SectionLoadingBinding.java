/*
 * Wraps an already inflated loading section as a typed LinearLayout root with no child views to
 * look up, so bind only casts the view it is given.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/** Binds an included section_loading.xml. */
public final class SectionLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SectionLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionLoadingBinding bind(@NonNull View rootView) {
    // No lookups happen, so the only failure is a ClassCastException when rootView is not a
    // LinearLayout.
    return new SectionLoadingBinding((LinearLayout) rootView);
  }
}
