/*
 * Wraps the profile screen's inflated view tree in a typed holder of its child views. The inflate
 * overloads build the tree from R.layout.profile_fragment and hand the root to bind. bind looks up
 * each required child by id, wraps the included app bar in its own ProfileAppBarBinding, and calls
 * the private constructor only when every lookup succeeds. A missing view ends binding with a
 * NullPointerException that names its resource id, so callers never get a partly filled instance.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;

/** Binds profile_fragment.xml. */
public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included app bar, built by ProfileAppBarBinding.bind from the view
   * found under R.id.appBar.
   */
  @NonNull
  public final ProfileAppBarBinding appBar;

  @NonNull
  public final ProfileAppBarBinding header;

  @NonNull
  public final ImageView btnEditAvatar;

  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final RecyclerView recyclerMenuOptions;

  private ProfileFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProfileAppBarBinding appBar,
      @NonNull ProfileAppBarBinding header,
      @NonNull ImageView btnEditAvatar,
      @NonNull MaterialButton btnEditProfile,
      @NonNull RecyclerView recyclerMenuOptions) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.btnEditAvatar = btnEditAvatar;
    this.btnEditProfile = btnEditProfile;
    this.recyclerMenuOptions = recyclerMenuOptions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. With true, LayoutInflater would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, so the code after the block can report it.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ProfileAppBarBinding binding_appBar = ProfileAppBarBinding.bind(appBar);

      id = R.id.btnEditAvatar;
      ImageView btnEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAvatar == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.recyclerMenuOptions;
      RecyclerView recyclerMenuOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenuOptions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ProfileFragmentBinding((CoordinatorLayout) rootView, binding_appBar, binding_appBar, btnEditAvatar, btnEditProfile, recyclerMenuOptions);
    }
    // Example: if btnEditAvatar is absent, id holds R.id.btnEditAvatar, recyclerMenuOptions is
    // never looked up, and the message carries btnEditAvatar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
