/*
 * Wraps a RecyclerView root and a RecyclerView field, both passed in by the caller. There is no
 * bind or inflate, so the caller decides whether they are one view or two.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  // variant is accepted but not stored
  public RecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView,
      int variant) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public final RecyclerView getRoot() {
    return rootView;
  }

}
