/*
 * Inflates a list screen on a CoordinatorLayout. A header row becomes appBar, the secondary bar
 * and the included info view become MultiViewBinding instances through bindImage and bindText, and
 * the item list is kept as a RecyclerView. The floating action button and the frame container must
 * exist for inflate to succeed, yet neither is stored in a field. The first absent id stops the
 * lookups and becomes the NullPointerException message.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the view with id header.
   */
  @NonNull
  public final IncludedRowBinding appBar;

  /**
   * Bound from the view with id secondary_bar through bindImage.
   */
  @NonNull
  public final MultiViewBinding toolbarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the view with id included_info through bindText.
   */
  @NonNull
  public final MultiViewBinding includedFooter;

  private FabRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludedRowBinding appBar, @NonNull MultiViewBinding toolbarContainer,
      @NonNull RecyclerView recyclerView, @NonNull MultiViewBinding includedFooter) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarContainer = toolbarContainer;
    this.recyclerView = recyclerView;
    this.includedFooter = includedFooter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.fab_recycler, parent, false);
    int id;
    missingId: {
      id = R.id.header;
      View appBar = ViewBindings.findChildViewById(root, id);
      if (appBar == null) {
        break missingId;
      }
      IncludedRowBinding binding_appBar = IncludedRowBinding.bind(appBar);

      id = R.id.secondary_bar;
      View toolbarContainer = ViewBindings.findChildViewById(root, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      MultiViewBinding binding_toolbarContainer = MultiViewBinding.bindImage(toolbarContainer);

      // Required but not kept; code that needs the button must find it from getRoot().
      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
      if (fab == null) {
        break missingId;
      }

      // The cast comes after the fab check, so a missing fab is reported before a wrong root type
      // would be.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) root;

      id = R.id.item_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.included_info;
      View includedFooter = ViewBindings.findChildViewById(root, id);
      if (includedFooter == null) {
        break missingId;
      }
      MultiViewBinding binding_includedFooter = MultiViewBinding.bindText(includedFooter);

      // Checked last. If only frame_container is absent, every earlier binding has already been
      // built and is dropped when the exception is thrown.
      id = R.id.frame_container;
      FrameLayout errorContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (errorContainer == null) {
        break missingId;
      }

      return new FabRecyclerBinding(rootCoordinator, binding_appBar, binding_toolbarContainer,
          recyclerView, binding_includedFooter);
    }
    // Reached only through a break, with id naming the absent view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
