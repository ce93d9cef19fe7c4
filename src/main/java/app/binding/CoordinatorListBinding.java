/*
 * Inflates the coordinator_list layout, finds four section views and a RecyclerView among the
 * root's children, and wraps each section in a binding of its own. Three sections share the
 * MultiViewBinding type, but each is built through a different factory method of that class. The
 * header section uses IncludedRowBinding. All five lookups must succeed before the constructor
 * runs. Otherwise inflate throws with the resource name of the first absent ID.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;

public final class CoordinatorListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by MultiViewBinding.bindCollapsing, unlike bodySection and footerSection, which come
   * from other factories of the same class.
   */
  @NonNull
  public final MultiViewBinding toolbarSection;

  @NonNull
  public final IncludedRowBinding headerSection;

  @NonNull
  public final MultiViewBinding bodySection;

  @NonNull
  public final MultiViewBinding footerSection;

  @NonNull
  public final RecyclerView itemList;

  private CoordinatorListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MultiViewBinding toolbarSection, @NonNull IncludedRowBinding headerSection,
      @NonNull MultiViewBinding bodySection, @NonNull MultiViewBinding footerSection,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.toolbarSection = toolbarSection;
    this.headerSection = headerSection;
    this.bodySection = bodySection;
    this.footerSection = footerSection;
    this.itemList = itemList;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null. With attachToRoot false it only supplies layout parameters, and the
    // caller attaches the returned root.
    View root = inflater.inflate(R.layout.coordinator_list, parent, false);
    int id;
    // A break leaves id on the failing lookup. For example, if toolbar_section is found but
    // header_section is not, the error names header_section.
    missingId: {
      id = R.id.toolbar_section;
      View toolbarSection = ViewBindings.findChildViewById(root, id);
      if (toolbarSection == null) {
        break missingId;
      }
      // The factory is chosen per section: bindCollapsing here, then bindImage for the body and
      // bindText for the footer. Swapping these calls would build a section through another
      // factory.
      MultiViewBinding binding_toolbarSection = MultiViewBinding.bindCollapsing(toolbarSection);

      id = R.id.header_section;
      View headerSection = ViewBindings.findChildViewById(root, id);
      if (headerSection == null) {
        break missingId;
      }
      IncludedRowBinding binding_headerSection = IncludedRowBinding.bind(headerSection);

      id = R.id.body_section;
      View bodySection = ViewBindings.findChildViewById(root, id);
      if (bodySection == null) {
        break missingId;
      }
      MultiViewBinding binding_bodySection = MultiViewBinding.bindImage(bodySection);

      id = R.id.footer_section;
      View footerSection = ViewBindings.findChildViewById(root, id);
      if (footerSection == null) {
        break missingId;
      }
      MultiViewBinding binding_footerSection = MultiViewBinding.bindText(footerSection);

      id = R.id.recycler_view;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (itemList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the top
      // view of the layout is not a CoordinatorLayout.
      return new CoordinatorListBinding((CoordinatorLayout) root, binding_toolbarSection,
          binding_headerSection, binding_bodySection, binding_footerSection, itemList);
    }
    // The numeric ID that failed is turned into its resource name for the message.
    String missingId = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
