/*
 * Binds a LinearLayout-rooted screen that includes four sub-layouts and a RecyclerView. For each
 * included part, bind finds the part's root view by ID and hands it to that part's own binding
 * class, whose bind checks the part's children. The RecyclerView is looked up directly. The
 * inflate overloads narrow to the three-argument one, which inflates without attaching, optionally
 * adds the root to parent, and calls bind.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/** Binds notifications_fragment.xml. */
public final class NotificationsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncAppBarBinding appBar;

  /**
   * Field names differ from their types: headerSection holds an EmptyNotificationsBinding,
   * bodySection a StateErrorBinding and footerSection a StateLoadingBinding.
   */
  @NonNull
  public final EmptyNotificationsBinding headerSection;

  @NonNull
  public final StateErrorBinding bodySection;

  @NonNull
  public final StateLoadingBinding footerSection;

  @NonNull
  public final RecyclerView recycler;

  private NotificationsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull IncAppBarBinding appBar,
      @NonNull EmptyNotificationsBinding headerSection,
      @NonNull StateErrorBinding bodySection,
      @NonNull StateLoadingBinding footerSection,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerSection = headerSection;
    this.bodySection = bodySection;
    this.footerSection = footerSection;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notifications_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error below.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included part is bound right after it is found, so an error inside it is raised by
      // that part's bind before any later IDs here are checked.
      IncAppBarBinding binding_appBar = IncAppBarBinding.bind(appBar);

      id = R.id.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      EmptyNotificationsBinding binding_headerSection = EmptyNotificationsBinding.bind(headerSection);

      id = R.id.bodySection;
      View bodySection = ViewBindings.findChildViewById(rootView, id);
      if (bodySection == null) {
        break missingId;
      }
      StateErrorBinding binding_bodySection = StateErrorBinding.bind(bodySection);

      id = R.id.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      StateLoadingBinding binding_footerSection = StateLoadingBinding.bind(footerSection);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to LinearLayout.
      return new NotificationsFragmentBinding((LinearLayout) rootView, binding_appBar, binding_headerSection, binding_bodySection, binding_footerSection, recycler);
    }
    // id still holds the ID of the first missing view, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
