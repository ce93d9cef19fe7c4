/*
 * Binds a CoordinatorLayout-rooted layout that holds two image views and a fragment container.
 * inflate checks the three children in order and keeps the two images. It throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

public final class ImagePairBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView qrcode;

  /**
   * Only inflate calls this private constructor, and only after confirming both images are
   * present.
   */
  private ImagePairBinding2(@NonNull CoordinatorLayout rootView, @NonNull ImageView menu,
      @NonNull ImageView qrcode) {
    this.rootView = rootView;
    this.menu = menu;
    this.qrcode = qrcode;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePairBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated detached from parent; attaching the root is left to the caller.
    View root = inflater.inflate(2131558493, parent, false);
    int id;
    missingId: {
      View menu = ViewBindings.findChildViewById(root, 2131361961);
      if (menu == null) {
        id = 2131361961;
        break missingId;
      }
      ImageView binding_menu = (ImageView) menu;

      View qrcode = ViewBindings.findChildViewById(root, 2131361962);
      if (qrcode == null) {
        id = 2131361962;
        break missingId;
      }
      ImageView binding_qrcode = (ImageView) qrcode;

      // Required by the layout but not kept in the binding.
      if ((FragmentContainerView) ViewBindings.findChildViewById(root, 2131362309) == null) {
        id = 2131362309;
        break missingId;
      }

      // Reached only when all three lookups succeed; the container found just above is not passed
      // on.
      return new ImagePairBinding2((CoordinatorLayout) root, binding_menu, binding_qrcode);
    }
    // The id set before the break becomes a resource name for the error message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
