/*
 * Inflates a layout rooted at a ConstraintLayout that holds an included header, a frame container
 * and a RecyclerView. The header view is wrapped in its own AppBarBinding through
 * AppBarBinding.bind, so the header's children are reached through that nested binding. The
 * constructor is private, and inflate returns the binding only when all three lookups succeed.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
public final class HeaderListBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final AppBarBinding header;
    public final FrameLayout container;
    public final RecyclerView recyclerView;

    private HeaderListBinding(ConstraintLayout constraintLayout, AppBarBinding appBarBinding, FrameLayout frameLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.header = appBarBinding;
        this.container = frameLayout;
        this.recyclerView = recyclerView;
    }

    public static HeaderListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the caller is responsible for adding getRoot() to a parent.
        View inflate = layoutInflater.inflate(2131558506, viewGroup, false);
        // i starts at the header id. In this method it is reassigned only in the failure branches
        // below, each of which stores the id that was missing.
        int i = 2131361950;
        View appBarView = ViewBindings.findChildViewById(inflate, 2131361950);
        if (appBarView != null) {
            // Any failure inside AppBarBinding.bind propagates from here before the container and
            // list are looked up.
            AppBarBinding bind = AppBarBinding.bind(appBarView);
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362455);
            if (frameLayout != null) {
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362720);
                if (recyclerView != null) {
                    return new HeaderListBinding((ConstraintLayout) inflate, bind, frameLayout, recyclerView);
                }
                i = 2131362720;
            } else {
                // Reached when the frame container is missing. The RecyclerView is then never
                // looked up.
                i = 2131362455;
            }
        }
        // For example, if the header and container are found but the RecyclerView is not, i was
        // set to 2131362720 in the branch above.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
