/*
 * Inflates a list screen rooted at a CoordinatorLayout. The screen holds two included layouts,
 * each wrapped in its own nested binding, and two more included views, each wrapped through a
 * different static factory on MultiViewBinding. It also holds a RecyclerView and a
 * SwipeRefreshLayout. inflate resolves the children strictly in order. A nested binding is created
 * as soon as its view is found, so a failure inside a nested bind call surfaces before later
 * lookups run. The first missing id is reported through a NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
public final class RefreshListBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final ProfileHeaderBinding header;
    public final IncludedRowBinding row;
    public final MultiViewBinding image;
    public final MultiViewBinding text;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    private RefreshListBinding(CoordinatorLayout coordinatorLayout, ProfileHeaderBinding profileHeaderBinding, IncludedRowBinding includedRowBinding, MultiViewBinding multiViewBinding, MultiViewBinding multiViewBinding2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = coordinatorLayout;
        this.header = profileHeaderBinding;
        this.row = includedRowBinding;
        this.image = multiViewBinding;
        this.text = multiViewBinding2;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    public static RefreshListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the caller adds getRoot() to the hierarchy.
        View inflate = layoutInflater.inflate(2131558508, viewGroup, false);
        // i is advanced before each lookup, so it names whichever view was missing when the chain
        // stops.
        int i = 2131361952;
        View headerView = ViewBindings.findChildViewById(inflate, 2131361952);
        if (headerView != null) {
            // The included header gets its own binding right away, and any exception that bind
            // throws stops inflation here.
            ProfileHeaderBinding bind = ProfileHeaderBinding.bind(headerView);
            i = 2131362201;
            View rowView = ViewBindings.findChildViewById(inflate, 2131362201);
            if (rowView != null) {
                IncludedRowBinding bind2 = IncludedRowBinding.bind(rowView);
                i = 2131362215;
                View imageView = ViewBindings.findChildViewById(inflate, 2131362215);
                if (imageView != null) {
                    // image and text share the MultiViewBinding type but are built by different
                    // factories, bindImage and bindText. Each one has to be used with the view it
                    // was written for.
                    MultiViewBinding bindImage = MultiViewBinding.bindImage(imageView);
                    i = 2131362455;
                    View textView = ViewBindings.findChildViewById(inflate, 2131362455);
                    if (textView != null) {
                        MultiViewBinding bindText = MultiViewBinding.bindText(textView);
                        // This cast throws ClassCastException if the root is not a
                        // CoordinatorLayout, before the list and refresh layout are looked up.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                        i = 2131362720;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362720);
                        if (recyclerView != null) {
                            i = 2131362888;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, 2131362888);
                            if (swipeRefreshLayout != null) {
                                // image and text are the same type, so their argument order alone
                                // decides which field gets which binding.
                                return new RefreshListBinding(coordinatorLayout, bind, bind2, bindImage, bindText, recyclerView, swipeRefreshLayout);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the RecyclerView is missing, i is 2131362720 here and its resource name
        // goes into the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
