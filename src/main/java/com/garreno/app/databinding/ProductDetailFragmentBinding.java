/*
 * Binds a LinearLayout-rooted product screen made of an included app bar, three included section
 * layouts, a second loading section and a RecyclerView of modules. bind finds five included roots
 * and the recycler by ID, building each included part's binding from its root. It then fills nine
 * public fields from those six lookups, so several fields share one object. The inflate overloads
 * narrow to the three-argument one, which inflates without attaching, optionally adds the root to
 * parent, and calls bind.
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

/** Binds product_detail_fragment.xml. */
public final class ProductDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductAppBarBinding appBarDetails;

  /**
   * Holds the same ProductAppBarBinding object as appBarDetails; no separate view is looked up for
   * it.
   */
  @NonNull
  public final ProductAppBarBinding appBar;

  @NonNull
  public final SectionLoadingBinding sectionOne;

  /**
   * The same object as sectionOne, not a separate lookup.
   */
  @NonNull
  public final SectionLoadingBinding loadingView;

  /**
   * A distinct SectionLoadingBinding, built from the view at R.id.fragmentProgressIndicator.
   */
  @NonNull
  public final SectionLoadingBinding fragmentProgressIndicator;

  @NonNull
  public final SectionMessageBinding sectionTwo;

  @NonNull
  public final SectionRetryBinding sectionThree;

  /**
   * The same object as sectionThree; no lookup exists under its own name.
   */
  @NonNull
  public final SectionRetryBinding errorContainer;

  @NonNull
  public final RecyclerView modulesRecycler;

  private ProductDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ProductAppBarBinding appBarDetails,
      @NonNull ProductAppBarBinding appBar,
      @NonNull SectionLoadingBinding sectionOne,
      @NonNull SectionLoadingBinding loadingView,
      @NonNull SectionLoadingBinding fragmentProgressIndicator,
      @NonNull SectionMessageBinding sectionTwo,
      @NonNull SectionRetryBinding sectionThree,
      @NonNull SectionRetryBinding errorContainer,
      @NonNull RecyclerView modulesRecycler) {
    this.rootView = rootView;
    this.appBarDetails = appBarDetails;
    this.appBar = appBar;
    this.sectionOne = sectionOne;
    this.loadingView = loadingView;
    this.fragmentProgressIndicator = fragmentProgressIndicator;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.errorContainer = errorContainer;
    this.modulesRecycler = modulesRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarDetails;
      View appBarDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarDetails == null) {
        break missingId;
      }
      // Binding the app bar here checks its ten inner views at once, so a broken app bar fails
      // before the sections are looked up.
      ProductAppBarBinding binding_appBarDetails = ProductAppBarBinding.bind(appBarDetails);

      id = R.id.sectionOne;
      View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      SectionLoadingBinding binding_sectionOne = SectionLoadingBinding.bind(sectionOne);

      id = R.id.fragmentProgressIndicator;
      View fragmentProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressIndicator == null) {
        break missingId;
      }
      // Binds the same section layout type as sectionOne, but to a different view, so it gets its
      // own object.
      SectionLoadingBinding binding_fragmentProgressIndicator = SectionLoadingBinding.bind(fragmentProgressIndicator);

      id = R.id.sectionTwo;
      View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      SectionMessageBinding binding_sectionTwo = SectionMessageBinding.bind(sectionTwo);

      id = R.id.sectionThree;
      View sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }
      SectionRetryBinding binding_sectionThree = SectionRetryBinding.bind(sectionThree);

      id = R.id.modulesRecycler;
      RecyclerView modulesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (modulesRecycler == null) {
        break missingId;
      }

      // The argument order matches the constructor: appBarDetails fills both appBarDetails and
      // appBar, sectionOne fills sectionOne and loadingView, and sectionThree fills sectionThree
      // and errorContainer.
      return new ProductDetailFragmentBinding((LinearLayout) rootView, binding_appBarDetails, binding_appBarDetails, binding_sectionOne, binding_sectionOne, binding_fragmentProgressIndicator, binding_sectionTwo, binding_sectionThree, binding_sectionThree, modulesRecycler);
    }
    // id holds the first missing ID, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
