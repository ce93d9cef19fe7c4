/*
 * Inflates a CoordinatorLayout screen holding an app bar, a header row, two bars wrapped in
 * MultiViewBinding and a recycler list. Each included view is found by id under the root and
 * passed to its own binding's bind method: the image variant for the secondary bar, the text
 * variant for the tertiary one. Lookups run in order and stop at the first absent view, whose
 * resource name goes into the thrown NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;

public final class CoordinatorRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the view with id toolbar.
   */
  @NonNull
  public final SearchBinding appBar;

  @NonNull
  public final IncludedRowBinding header;

  @NonNull
  public final MultiViewBinding secondaryBar;

  /**
   * Bound from the view with id included_info.
   */
  @NonNull
  public final MultiViewBinding tertiaryBar;

  @NonNull
  public final RecyclerView recyclerView;

  private CoordinatorRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SearchBinding appBar, @NonNull IncludedRowBinding header,
      @NonNull MultiViewBinding secondaryBar, @NonNull MultiViewBinding tertiaryBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.secondaryBar = secondaryBar;
    this.tertiaryBar = tertiaryBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.coordinator_recycler, parent, false);
    int id;
    missingId: {
      id = R.id.toolbar;
      View appBar = ViewBindings.findChildViewById(root, id);
      if (appBar == null) {
        break missingId;
      }
      SearchBinding binding_appBar = SearchBinding.bind(appBar);

      // The cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException even when all child views exist.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) root;

      id = R.id.header;
      View header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }
      IncludedRowBinding binding_header = IncludedRowBinding.bind(header);

      id = R.id.secondary_bar;
      View secondaryBar = ViewBindings.findChildViewById(root, id);
      if (secondaryBar == null) {
        break missingId;
      }
      // Same binding type as tertiaryBar, but built with bindImage while tertiaryBar uses
      // bindText. Swapping the two changes which inner views each binding expects.
      MultiViewBinding binding_secondaryBar = MultiViewBinding.bindImage(secondaryBar);

      id = R.id.included_info;
      View tertiaryBar = ViewBindings.findChildViewById(root, id);
      if (tertiaryBar == null) {
        break missingId;
      }
      MultiViewBinding binding_tertiaryBar = MultiViewBinding.bindText(tertiaryBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CoordinatorRecyclerBinding(rootCoordinator, binding_appBar, binding_header,
          binding_secondaryBar, binding_tertiaryBar, recyclerView);
    }
    // id still holds the identifier of the step that failed, for example R.id.header if the header
    // row is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
