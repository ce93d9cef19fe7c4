/*
 * Holds typed references to the views of the community_fragment layout. inflate loads the layout
 * and hands its root to bind. bind finds each required child by id and wraps the app bar, empty,
 * error and loading includes in their own bindings. The constructor is private, so a binding comes
 * only from bind, and all its fields are set when it exists. If a required view is absent, bind
 * throws a NullPointerException that names its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.garreno.app.databinding.LayoutEmptyBinding;
import com.garreno.app.databinding.LayoutErrorBinding;
import com.garreno.app.databinding.LayoutLoadingBinding;
import com.garreno.app.databinding.LayoutToolbarBinding;

/**
 * View binding of community_fragment.xml, written by hand as the view-binding generator would.
 */
public final class CommunityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding appBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  /**
   * Only bind calls this, and only after every view has been found, so no argument arrives null.
   */
  private CommunityFragmentBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding appBar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull LayoutEmptyBinding emptyLayout, @NonNull LayoutErrorBinding errorLayout, @NonNull LayoutLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching so that the parent can still supply layout params; it
    // is added only when attachToParent is true, which needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.community_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id that was not
    // found and can name it in the message.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. An include is found under its include id, and its own binding class then binds
      // what is inside it.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_appBar = LayoutToolbarBinding.bind(appBar);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new CommunityFragmentBinding((LinearLayout) rootView, binding_appBar, swipeRefresh, recycler, binding_emptyLayout, binding_errorLayout, binding_loadingLayout);
    }
    // Reached only through break missingId. getResourceName turns the last id tried, for example
    // R.id.recycler, into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
