/*
 * Binds an already inflated search header whose root is an AppBarLayout. bind checks four children
 * by resource ID in ascending order, then builds the binding from the root, the search input and
 * the toolbar.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Keeps only the root, the input and the toolbar. The collapsing toolbar and the search
 * icon must still be present or bind throws.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  private final View rootView;

  private SearchBinding(@NonNull View rootView, @NonNull TextInputEditText searchInput,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // The cast result is never used. It only makes a root that is not an AppBarLayout fail with
    // ClassCastException before any lookup, and the binding keeps the uncast View.
    AppBarLayout appBar = (AppBarLayout) rootView;
    // Set before each lookup, so after a break it holds the first missing ID. For example, with
    // both the icon and the toolbar absent, the message names the icon's resource because its
    // lookup runs first.
    int id;
    missingId: {
      id = 2131362062;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, 2131362062);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131362186;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131362186);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131362363;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362363);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131362944;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, 2131362944);
      if (toolbar == null) {
        break missingId;
      }

      return new SearchBinding(rootView, searchInput, toolbar);
    }
    // Runs only after a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
