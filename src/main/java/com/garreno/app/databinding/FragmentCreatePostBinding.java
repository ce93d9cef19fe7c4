/*
 * Binds the create-post form: a LinearLayout root with an included toolbar, a tag TextInputLayout
 * and its edit text, an image preview, buttons to pick an image and to publish, a description
 * field and an included loading layout. The shorter inflate overloads pass null and false on to
 * the last one, which inflates fragment_create_post and calls bind. bind resolves eight ids in
 * field order, wraps the two includes in their own binding classes, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_create_post.xml, written by hand as the view-binding generator would.
 */
public final class FragmentCreatePostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view with id appBar through LayoutToolbarBinding.bind, so the toolbar's own children
   * are checked when this binding is created.
   */
  @NonNull
  public final LayoutToolbarBinding appBar;

  @NonNull
  public final TextInputLayout tagInput;

  /**
   * Looked up from rootView on its own, not through tagInput, so bind needs only that it sit
   * somewhere under the root.
   */
  @NonNull
  public final TextInputEditText tagText;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final MaterialButton pickImageButton;

  @NonNull
  public final TextInputEditText descInput;

  @NonNull
  public final MaterialButton publishButton;

  /**
   * The included loading view, wrapped by LayoutLoadingBinding.
   */
  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  private FragmentCreatePostBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding appBar, @NonNull TextInputLayout tagInput, @NonNull TextInputEditText tagText, @NonNull ImageView imagePreview, @NonNull MaterialButton pickImageButton, @NonNull TextInputEditText descInput, @NonNull MaterialButton publishButton, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tagInput = tagInput;
    this.tagText = tagText;
    this.imagePreview = imagePreview;
    this.pickImageButton = pickImageButton;
    this.descInput = descInput;
    this.publishButton = publishButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the inflated root rather than parent, which is what bind needs;
    // the addView below attaches it and throws NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.fragment_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // A view found under appBar can still make LayoutToolbarBinding.bind throw if the include
      // lacks its own required children; that failure comes before tagInput is checked.
      LayoutToolbarBinding binding_appBar = LayoutToolbarBinding.bind(appBar);

      id = R.id.tagInput;
      TextInputLayout tagInput = ViewBindings.findChildViewById(rootView, id);
      if (tagInput == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextInputEditText tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.pickImageButton;
      MaterialButton pickImageButton = ViewBindings.findChildViewById(rootView, id);
      if (pickImageButton == null) {
        break missingId;
      }

      id = R.id.descInput;
      TextInputEditText descInput = ViewBindings.findChildViewById(rootView, id);
      if (descInput == null) {
        break missingId;
      }

      id = R.id.publishButton;
      MaterialButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // The last lookup, so a missing loadingLayout is reported only when every earlier view
      // exists.
      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Like the toolbar, the include is validated by its own binding's bind, whose exception
      // names an id inside the loading layout, not loadingLayout.
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      // Reached only after all eight lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentCreatePostBinding((LinearLayout) rootView, binding_appBar, tagInput, tagText, imagePreview, pickImageButton, descInput, publishButton, binding_loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
