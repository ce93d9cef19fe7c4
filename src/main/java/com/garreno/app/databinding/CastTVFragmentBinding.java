/*
 * Inflates the cast screen's layout and collects its required child views into one object whose
 * public fields give callers direct access, as the code field's watcher does with inputLayout.
 * Every inflate overload ends in the three-argument one, which inflates detached and then calls
 * bind, so inflated views and already existing views pass the same checks. The included app bar
 * gets its own nested binding.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binds cast_t_v_fragment.xml. */
public final class CastTVFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the nested binding for the included app bar, so its views are reached through appBar
   * rather than as fields here.
   */
  @NonNull
  public final IncAppBarBinding appBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText codeEdt;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final ProgressBar loadingPlayerLayout;

  private CastTVFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull IncAppBarBinding appBar,
      @NonNull TextView label,
      @NonNull LinearLayout form,
      @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText codeEdt,
      @NonNull MaterialButton submit,
      @NonNull ProgressBar loadingPlayerLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.label = label;
    this.form = form;
    this.inputLayout = inputLayout;
    this.codeEdt = codeEdt;
    this.submit = submit;
    this.loadingPlayerLayout = loadingPlayerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastTVFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
    // callers that need them pass a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastTVFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static CastTVFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects.
    // Attaching is a separate addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cast_t_v_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastTVFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress. A null result breaks out of this block with id
    // unchanged, so the exception names the first missing view in this order, and later views are
    // not checked.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The found view is the included layout's root, and it is handed to that layout's own
      // binding.
      IncAppBarBinding binding_appBar = IncAppBarBinding.bind(appBar);

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.codeEdt;
      TextInputEditText codeEdt = ViewBindings.findChildViewById(rootView, id);
      if (codeEdt == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.loadingPlayerLayout;
      ProgressBar loadingPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlayerLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree whose root has another type
      // throws ClassCastException here.
      return new CastTVFragmentBinding((LinearLayout) rootView, binding_appBar, label, form, inputLayout, codeEdt, submit, loadingPlayerLayout);
    }
    // Turns the int id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
