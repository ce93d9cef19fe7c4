/*
 * Inflates a form layout with a ConstraintLayout root and resolves four views: a header and a
 * footer, each wrapped in its own nested binding, and an input field with its layout. Lookups run
 * in a fixed order, and the first missing id ends in a NullPointerException that names that view.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MultiViewBinding footer;

  private FormBinding2(ConstraintLayout rootView, AppBarBinding header, MultiViewBinding footer,
      TextInputEditText input, TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(2131558497, parent, false);
    int id;
    missingId: {
      id = 2131361950;
      View header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }
      // The header is checked for null before AppBarBinding.bind is called, and anything bind
      // throws propagates unchanged rather than through this block's message.
      AppBarBinding appBarBinding = AppBarBinding.bind(header);

      id = 2131362455;
      View footer = ViewBindings.findChildViewById(root, id);
      if (footer == null) {
        break missingId;
      }
      // The footer follows the same pattern, with the found view passed to
      // MultiViewBinding.bindText.
      MultiViewBinding multiViewBinding = MultiViewBinding.bindText(footer);

      id = 2131362597;
      TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362598;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Both nested bindings are held as fields, so callers reach the header and footer views
      // through them rather than through this class.
      return new FormBinding2((ConstraintLayout) root, appBarBinding, multiViewBinding, input, inputLayout);
    }
    // id still holds the last id tried, so the message names the view that was absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
