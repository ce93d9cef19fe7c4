/*
 * Inflates a list screen rooted at a CoordinatorLayout, with three included views and a
 * RecyclerView. The included views are wrapped as MultiViewBinding instances through
 * bindCollapsing, bindImage and bindText in that order. The lookup sequence matches
 * ThreeHeaderListAltBinding except for the layout resource being inflated. inflate is the only way
 * to create an instance, and it returns one only when every required view is present.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
public final class ThreeHeaderListBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final MultiViewBinding headerOne;
    public final MultiViewBinding headerTwo;
    public final MultiViewBinding headerThree;
    public final RecyclerView recyclerView;

    private ThreeHeaderListBinding(CoordinatorLayout coordinatorLayout, MultiViewBinding multiViewBinding, MultiViewBinding multiViewBinding2, MultiViewBinding multiViewBinding3, RecyclerView recyclerView) {
        this.root = coordinatorLayout;
        this.headerOne = multiViewBinding;
        this.headerTwo = multiViewBinding2;
        this.headerThree = multiViewBinding3;
        this.recyclerView = recyclerView;
    }

    public static ThreeHeaderListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the inflated view is not added to viewGroup.
        View inflate = layoutInflater.inflate(2131558504, viewGroup, false);
        // i tracks the id of the lookup in progress, so the first missing view is the one
        // reported.
        int i = 2131361950;
        View collapsingView = ViewBindings.findChildViewById(inflate, 2131361950);
        if (collapsingView != null) {
            // The wrapper is built right after its view is found, and any exception from
            // bindCollapsing ends inflation here.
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
                        // The three headers share one type, so their argument order alone decides
                        // which field each one fills. The root cast throws ClassCastException if
                        // the root is not a CoordinatorLayout.
                        return new ThreeHeaderListBinding((CoordinatorLayout) inflate, bindCollapsing, bindImage, bindText, recyclerView);
                    }
                }
            }
        }
        // For example, a missing image view leaves i at 2131362215, and the message names that
        // resource.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
