/*
 * Turns the quiz screen layout into a typed holder for its app bar, icon, progress bar, pager and
 * next button. The inflate overloads all funnel into the three-argument version, which inflates
 * R.layout.quiz_fragment and passes the root to bind. bind checks the five required views in
 * declaration order and builds the instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds quiz_fragment.xml: the views its screen looks up.
 */
public final class QuizFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included layout found under R.id.app_bar, with its own child lookups
   * done by IncAppBarBinding.bind.
   */
  @NonNull
  public final IncAppBarBinding appBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton nextBtn;

  private QuizFragmentBinding(@NonNull LinearLayout rootView, @NonNull IncAppBarBinding appBar, @NonNull ImageView icon, @NonNull ProgressBar loading, @NonNull ViewPager2 pager, @NonNull MaterialButton nextBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.icon = icon;
    this.loading = loading;
    this.pager = pager;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root itself. Attaching is done separately so that
    // bind still receives that root.
    View root = inflater.inflate(R.layout.quiz_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first one checked is
    // reported.
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // IncAppBarBinding.bind runs its own checks and can throw for views missing inside the app
      // bar before the remaining lookups here run.
      IncAppBarBinding appBar = IncAppBarBinding.bind(appBarView);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new QuizFragmentBinding((LinearLayout) rootView, appBar, icon, loading, pager, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
