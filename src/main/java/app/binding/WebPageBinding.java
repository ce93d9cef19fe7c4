/*
 * Inflates a layout holding an app bar and a WebView, wraps the toolbar view with
 * AppBarBinding.bind, and keeps both beside the ConstraintLayout root. inflate looks up toolbar,
 * then web_view, and throws a NullPointerException with the resource name of the first one
 * missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final WebView webView;

  private WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, the tree is returned unattached.
    View root = inflater.inflate(R.layout.web_page, parent, false);
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any failure inside AppBarBinding.bind stops inflate before the WebView lookup.
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      id = R.id.web_view;
      // The view under web_view must be a WebView or a subclass, or the cast throws
      // ClassCastException.
      WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      return new WebPageBinding((ConstraintLayout) root, binding_toolbar, webView);
    }
    // For example, without web_view the message ends in package:id/web_view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
