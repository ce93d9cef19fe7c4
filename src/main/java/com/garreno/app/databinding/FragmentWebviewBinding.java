/*
 * Binds fragment_webview: an included app bar wrapped in IncAppBarBinding and a WebView, under a
 * LinearLayout root. Every inflate overload ends in bind, which finds both views in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

/**
 * Binds fragment_webview.xml: the views its screen looks up.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncAppBarBinding appBar;

  /**
   * The WebView is stored as found; this binding does no setup on it.
   */
  @NonNull
  public final WebView webView;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull IncAppBarBinding appBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids use underscores (app_bar, web_view), while some sibling bindings look up appBar.
      // The ids must match the layout XML exactly, or bind throws.
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      IncAppBarBinding appBar = IncAppBarBinding.bind(appBarView);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentWebviewBinding((LinearLayout) rootView, appBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
