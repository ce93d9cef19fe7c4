/*
 * Binds fragment_select_post_type: a toolbar include wrapped in LayoutToolbarBinding and two
 * MaterialCardViews, bottomContainer and content, under a LinearLayout root. Both inflate paths
 * finish in bind. bind checks appBar, then bottomContainer, then content, and throws a
 * NullPointerException naming the first one missing.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_select_post_type.xml, written by hand as the view-binding generator would.
 */
public final class FragmentSelectPostTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the two card fields, this is a nested binding built from the included view, not the
   * view itself.
   */
  @NonNull
  public final LayoutToolbarBinding appBar;

  @NonNull
  public final MaterialCardView bottomContainer;

  @NonNull
  public final MaterialCardView content;

  private FragmentSelectPostTypeBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding appBar, @NonNull MaterialCardView bottomContainer, @NonNull MaterialCardView content) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomContainer = bottomContainer;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPostTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPostTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentSelectPostTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, so the parent only provides layout params; attaching is done by hand
    // just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_post_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPostTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // LayoutToolbarBinding.bind runs before the card lookups, so a fault inside the include is
      // raised ahead of a missing card.
      LayoutToolbarBinding binding_appBar = LayoutToolbarBinding.bind(appBar);

      id = R.id.bottomContainer;
      MaterialCardView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // If both cards are absent, only bottomContainer is reported, since its check comes first
      // and the block is left at once.
      id = R.id.content;
      MaterialCardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new FragmentSelectPostTypeBinding((LinearLayout) rootView, binding_appBar, bottomContainer, content);
    }
    // The int id is converted to its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
