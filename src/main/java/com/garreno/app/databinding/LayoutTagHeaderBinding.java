/*
 * Binds the layout_tag_header layout, an AppBarLayout root holding a cover image, an overlay view,
 * three text views and a toolbar. The inflate overloads funnel into the three-argument one, which
 * inflates without attaching, attaches on request, and calls bind. bind resolves the six required
 * views in declaration order and builds the binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing ID. Three of the text fields are looked up under
 * IDs that differ from their field names.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout_tag_header.xml, written by hand as the view-binding generator would.
 */
public final class LayoutTagHeaderBinding implements ViewBinding {
  /**
   * Typed as AppBarLayout; bind casts the given view to this type, so any other root fails with
   * ClassCastException.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final View overlay;

  /**
   * Filled from the view with ID banner_name, not an ID called name.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  /**
   * Filled from the view with ID banner_description.
   */
  @NonNull
  public final TextView shortDesc;

  @NonNull
  public final MaterialToolbar toolbar;

  private LayoutTagHeaderBinding(@NonNull AppBarLayout rootView, @NonNull ImageView coverImg, @NonNull View overlay, @NonNull TextView name, @NonNull TextView title, @NonNull TextView shortDesc, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.overlay = overlay;
    this.name = name;
    this.title = title;
    this.shortDesc = shortDesc;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the header detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LayoutTagHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the return value as the AppBarLayout itself, which bind casts and
    // searches.
    View root = inflater.inflate(R.layout.layout_tag_header, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagHeaderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error message can name the ID that failed.
    int id;
    missingId: {
      id = R.id.coverImg;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The banner_* IDs map onto the fields name, title and shortDesc; renaming either side has
      // to keep this mapping.
      id = R.id.banner_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.banner_description;
      TextView shortDesc = ViewBindings.findChildViewById(rootView, id);
      if (shortDesc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field of the binding is non-null.
      return new LayoutTagHeaderBinding((AppBarLayout) rootView, coverImg, overlay, name, title, shortDesc, toolbar);
    }
    // Example: a header layout without banner_title passes the first three lookups and reports the
    // resource name of R.id.banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
