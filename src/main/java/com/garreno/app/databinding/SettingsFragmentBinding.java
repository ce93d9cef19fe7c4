/*
 * Turns the settings screen layout into a typed holder of its app bar, a buttons container and
 * five text rows. inflate inflates R.layout.settings_fragment without attaching it, optionally
 * adds it to parent, and passes the root to bind. bind resolves the included app bar through
 * IncAppBarBinding, then checks each remaining view in declaration order. It constructs the
 * instance only after all seven are found, and the first missing one ends binding with a
 * NullPointerException naming its id.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/** Binds settings_fragment.xml. */
public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout found under R.id.appBar.
   */
  @NonNull
  public final IncAppBarBinding appBar;

  /**
   * Container view found by id. Its own children are not bound here.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView secondRow;

  @NonNull
  public final TextView thirdRow;

  @NonNull
  public final TextView fourthRow;

  @NonNull
  public final TextView fifthRow;

  @NonNull
  public final TextView sixthRow;

  private SettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull IncAppBarBinding appBar,
      @NonNull LinearLayout buttonsLayout,
      @NonNull TextView secondRow,
      @NonNull TextView thirdRow,
      @NonNull TextView fourthRow,
      @NonNull TextView fifthRow,
      @NonNull TextView sixthRow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonsLayout = buttonsLayout;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root. The optional addView below attaches it without
    // changing what bind receives.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that a break can report it. Example: if every view
    // before fourthRow is found but fourthRow is absent, fifthRow and sixthRow are never looked up
    // and the message names fourthRow.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncAppBarBinding binding_appBar = IncAppBarBinding.bind(appBar);

      id = R.id.buttonsLayout;
      // The typed lookup returns the view as a LinearLayout. A view of another type under this id
      // throws ClassCastException.
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.secondRow;
      TextView secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      TextView thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourthRow;
      TextView fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.fifthRow;
      TextView fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.sixthRow;
      TextView sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingsFragmentBinding((LinearLayout) rootView, binding_appBar, buttonsLayout, secondRow, thirdRow, fourthRow, fifthRow, sixthRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
