/*
 * Binds a header either by inflating its own layout or from an existing app bar, exposing three
 * child views through untyped View fields. inflate fills them with a title, a content layout and a
 * subtitle under a ConstraintLayout root, while bind fills them with the app bar, its collapsing
 * toolbar and its toolbar.
 */
package app.binding;

import com.garreno.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarHeaderBinding implements ViewBinding {
  // Shared by several layouts, so the root is kept untyped and cast by its getters
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View titleText;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View subtitleText;

  /**
   * Public, unlike the constructors of the other bindings, so code outside the two factories can
   * build an instance from any ViewGroup and three views.
   */
  public ToolbarHeaderBinding(@NonNull ViewGroup rootView, @NonNull View titleText,
      @NonNull View contentLayout, @NonNull View subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayoutCompat getLinearLayoutRoot() {
    // Succeeds only when the root really is a LinearLayoutCompat; otherwise it throws
    // ClassCastException.
    return (LinearLayoutCompat) rootView;
  }

  @NonNull
  public ConstraintLayout getConstraintLayoutRoot() {
    // Matches roots built by inflate, which casts its root to ConstraintLayout; a root from bind
    // is an AppBarLayout and fails this cast.
    return (ConstraintLayout) rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.include_toolbar_header, parent, false);
    int id;
    missingId: {
      // titleText comes from the headerTitle ID; the AppCompat casts check the found views' types
      // even though the fields store them as plain View.
      id = R.id.headerTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ToolbarHeaderBinding((ConstraintLayout) rootView, titleText, contentLayout,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // bind inflates nothing; the given view must already be an AppBarLayout or this cast throws
    // before any lookup.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    int id;
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar, collapsing toolbar and toolbar fill titleText, contentLayout and subtitleText
      // in that order.
      return new ToolbarHeaderBinding(appBarLayout, appBarLayout, collapsingToolbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
