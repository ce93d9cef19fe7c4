package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;
import views.ViewFinder;

/**
 * Same child IDs and binding order as ThreeHeaderListBinding, inflated from a different layout
 * resource.
 */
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
        View inflate = layoutInflater.inflate(2131558505, viewGroup, false);
        int i = 2131361950;
        View collapsingView = ViewFinder.findChildViewById(2131361950, inflate);
        if (collapsingView != null) {
            // Header bindings made here are discarded if a later required child is missing.
            MultiViewBinding bindCollapsing = MultiViewBinding.bindCollapsing(collapsingView);
            i = 2131362215;
            View imageView = ViewFinder.findChildViewById(2131362215, inflate);
            if (imageView != null) {
                MultiViewBinding bindImage = MultiViewBinding.bindImage(imageView);
                i = 2131362455;
                View textView = ViewFinder.findChildViewById(2131362455, inflate);
                if (textView != null) {
                    MultiViewBinding bindText = MultiViewBinding.bindText(textView);
                    // The list is checked last, so a missing list is reported only when all three
                    // headers exist.
                    i = 2131362720;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362720, inflate);
                    if (recyclerView != null) {
                        return new ThreeHeaderListAltBinding((CoordinatorLayout) inflate, bindCollapsing, bindImage, bindText, recyclerView);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
