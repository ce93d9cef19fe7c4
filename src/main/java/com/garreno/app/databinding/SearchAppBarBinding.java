/*
 * Wraps an already inflated search app bar root that the caller passes in. bind looks up the
 * toolbar and then the text field, and builds the instance only when both are present. There is no
 * inflate method, so an instance exists only by binding a view the caller already has.
 */
package com.garreno.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/** Binds an included search_app_bar.xml. */
public final class SearchAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText editText;

  private SearchAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextInputEditText editText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.editText = editText;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAppBarBinding bind(@NonNull View rootView) {
    int id;
    // If toolbar is missing, id still holds R.id.toolbar and editText is never looked up, so the
    // message names toolbar.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // rootView must be an AppBarLayout, or this cast throws ClassCastException.
      return new SearchAppBarBinding((AppBarLayout) rootView, toolbar, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
