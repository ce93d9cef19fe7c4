/*
 * Binds the item_profile_menu_card layout, whose root is a MaterialCardView that holds a single
 * RecyclerView. The inflate overloads funnel into the three-argument one, which inflates,
 * optionally attaches to the parent, and calls bind. bind resolves the one required child,
 * menuList, and throws a NullPointerException naming its ID when it is absent. Otherwise it
 * returns a binding whose two fields are both set.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

/** Binds item_profile_menu_card.xml. */
public final class ItemProfileMenuCardBinding implements ViewBinding {
  /**
   * Unlike most item bindings, the root here is typed as MaterialCardView, and bind casts the
   * given view to that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView menuList;

  private ItemProfileMenuCardBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMenuCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileMenuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemProfileMenuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens on the next lines so that the
    // returned view is the card itself.
    View root = inflater.inflate(R.layout.item_profile_menu_card, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMenuCardBinding bind(@NonNull View rootView) {
    // With a single lookup, any failure leaves id equal to R.id.menuList.
    int id;
    missingId: {
      id = R.id.menuList;
      // The RecyclerView is searched for beneath the card root and cast to RecyclerView when it is
      // assigned.
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException.
      return new ItemProfileMenuCardBinding((MaterialCardView) rootView, menuList);
    }
    // The numeric ID is turned into its resource name so that the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
