/*
 * Binds a CoordinatorLayout-rooted screen made of a header and a RecyclerView. inflate finds the
 * header first and hands that view to MultiViewBinding.bindCollapsing, storing the result as a
 * nested binding. It then checks the list and throws a NullPointerException naming the first
 * missing id.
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

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MultiViewBinding header;

  @NonNull
  public final RecyclerView recycler;

  private ListHeaderBinding(@NonNull CoordinatorLayout rootView, @NonNull MultiViewBinding header,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.header = header;
    this.recycler = recycler;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Detached from parent; the caller attaches the root.
    View root = inflater.inflate(2131558492, parent, false);
    int id;
    missingId: {
      View header = ViewBindings.findChildViewById(root, 2131361950);
      if (header == null) {
        id = 2131361950;
        break missingId;
      }
      // Runs before the recycler lookup, so the nested binding is built even when inflation then
      // fails on a missing recycler.
      MultiViewBinding binding_header = MultiViewBinding.bindCollapsing(header);

      View recycler = ViewBindings.findChildViewById(root, 2131362720);
      if (recycler == null) {
        id = 2131362720;
        break missingId;
      }
      RecyclerView binding_recycler = (RecyclerView) recycler;

      return new ListHeaderBinding((CoordinatorLayout) root, binding_header, binding_recycler);
    }
    // Turns the recorded id into a resource name for the error message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
