/*
 * Inflates a list screen rooted at a CoordinatorLayout, with three included views and a
 * RecyclerView. Each included view is wrapped in a MultiViewBinding, built with bindCollapsing,
 * bindImage and bindText respectively. The lookup and wrap sequence is the same as in
 * ThreeHeaderListBinding. Only the layout resource passed to inflate differs. The private
 * constructor is reached only after all four lookups succeed.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
public final class ThreeHeaderListAltBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final MultiViewBinding headerOne;
    public final MultiViewBinding headerTwo;
    public final MultiViewBinding headerThree;
    public final RecyclerView recyclerView;

    private ThreeHeaderListAltBinding(CoordinatorLayout coordinatorLayout, MultiViewBinding multiViewBinding, MultiViewBinding multiViewBinding2, MultiViewBinding multiViewBinding3, RecyclerView recyclerView) {
        this.root = coordinatorLayout;
        this.headerOne = multiViewBinding;
        this.headerTwo = multiViewBinding2;
        this.headerThree = multiViewBinding3;
        this.recyclerView = recyclerView;
    }

    public static ThreeHeaderListAltBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the caller must add getRoot() to a parent.
        View inflate = layoutInflater.inflate(2131558505, viewGroup, false);
        // i holds the id being looked up. A null result leaves it set for the exception message.
        int i = 2131361950;
        View collapsingView = ViewBindings.findChildViewById(inflate, 2131361950);
        if (collapsingView != null) {
            // Each wrapper is built as soon as its view is found. An exception from a bind factory
            // therefore stops inflation before any later lookup runs.
            MultiViewBinding bindCollapsing = MultiViewBinding.bindCollapsing(collapsingView);
            i = 2131362215;
            View imageView = ViewBindings.findChildViewById(inflate, 2131362215);
            if (imageView != null) {
                MultiViewBinding bindImage = MultiViewBinding.bindImage(imageView);
                i = 2131362455;
                View textView = ViewBindings.findChildViewById(inflate, 2131362455);
                if (textView != null) {
                    MultiViewBinding bindText = MultiViewBinding.bindText(textView);
                    i = 2131362720;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362720);
                    if (recyclerView != null) {
                        // All three headers share the MultiViewBinding type, so only the argument
                        // order maps them to headerOne, headerTwo and headerThree. The root cast
                        // throws ClassCastException if the root is not a CoordinatorLayout.
                        return new ThreeHeaderListAltBinding((CoordinatorLayout) inflate, bindCollapsing, bindImage, bindText, recyclerView);
                    }
                }
            }
        }
        // For example, if the first three views are found but the list is not, i is 2131362720 and
        // the message names it.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
