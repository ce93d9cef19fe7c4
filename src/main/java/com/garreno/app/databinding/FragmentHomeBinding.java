/*
 * Binds the home screen: a CoordinatorLayout root with an AppBarLayout, a ViewPager2, headline and
 * subtitle texts, two AppCompatButtons, a MaterialToolbar, cast and search ImageViews, three
 * RecyclerViews and three included state layouts for loading, error and empty. The inflate
 * overloads end in one that inflates fragment_home and calls bind. bind checks twelve plain views
 * and then the three includes in a fixed order; a returned binding has all fifteen view fields
 * set, otherwise a NullPointerException names the first id not found.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Binds fragment_home.xml. */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view that bind casts to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Here appBar is the AppBarLayout itself, found directly by id, not a nested binding.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatButton btnLessonPlan;

  @NonNull
  public final AppCompatButton btnSubscription;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView castIcon;

  @NonNull
  public final ImageView searchIcon;

  /**
   * One of three RecyclerViews held separately; each is found by its own id, and the fields keep
   * their layout ids as names.
   */
  @NonNull
  public final RecyclerView recyclerViewRecentlyWatched;

  @NonNull
  public final RecyclerView tagsRecycler;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Nested bindings for the state includes; each wraps the view found under its id and is built by
   * that class's bind, so the views inside each include are checked too.
   */
  @NonNull
  public final StateLoadingBinding loadingLayout;

  @NonNull
  public final StateErrorBinding errorLayout;

  @NonNull
  public final StateEmptyBinding emptyLayout;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull ViewPager2 pager,
      @NonNull TextView headline,
      @NonNull TextView subtitle,
      @NonNull AppCompatButton btnLessonPlan,
      @NonNull AppCompatButton btnSubscription,
      @NonNull MaterialToolbar toolbar,
      @NonNull ImageView castIcon,
      @NonNull ImageView searchIcon,
      @NonNull RecyclerView recyclerViewRecentlyWatched,
      @NonNull RecyclerView tagsRecycler,
      @NonNull RecyclerView recycler,
      @NonNull StateLoadingBinding loadingLayout,
      @NonNull StateErrorBinding errorLayout,
      @NonNull StateEmptyBinding emptyLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pager = pager;
    this.headline = headline;
    this.subtitle = subtitle;
    this.btnLessonPlan = btnLessonPlan;
    this.btnSubscription = btnSubscription;
    this.toolbar = toolbar;
    this.castIcon = castIcon;
    this.searchIcon = searchIcon;
    this.recyclerViewRecentlyWatched = recyclerViewRecentlyWatched;
    this.tagsRecycler = tagsRecycler;
    this.recycler = recycler;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than parent; addView attaches it
    // after, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first twelve lookups take views straight from rootView with the element type inferred
      // from the variable; a view of the wrong type under a matching id throws ClassCastException
      // rather than NullPointerException.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.btnLessonPlan;
      AppCompatButton btnLessonPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnLessonPlan == null) {
        break missingId;
      }

      id = R.id.btnSubscription;
      AppCompatButton btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.castIcon;
      ImageView castIcon = ViewBindings.findChildViewById(rootView, id);
      if (castIcon == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecentlyWatched;
      RecyclerView recyclerViewRecentlyWatched = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentlyWatched == null) {
        break missingId;
      }

      id = R.id.tagsRecycler;
      RecyclerView tagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecycler == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // From here each lookup returns a plain View that is then wrapped by a state binding; if
      // StateLoadingBinding.bind throws, errorLayout and emptyLayout are never checked.
      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      StateLoadingBinding binding_loadingLayout = StateLoadingBinding.bind(loadingLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      StateErrorBinding binding_errorLayout = StateErrorBinding.bind(errorLayout);

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      StateEmptyBinding binding_emptyLayout = StateEmptyBinding.bind(emptyLayout);

      // Reached only when all fifteen lookups and the three nested binds succeed; the root must be
      // a CoordinatorLayout or the cast throws ClassCastException.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appBar, pager, headline, subtitle, btnLessonPlan, btnSubscription, toolbar, castIcon, searchIcon, recyclerViewRecentlyWatched, tagsRecycler, recycler, binding_loadingLayout, binding_errorLayout, binding_emptyLayout);
    }
    // If both tagsRecycler and recycler are absent, id was last set to tagsRecycler's id before
    // the break, so the message names tagsRecycler, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
