/*
 * Inflates a layout and binds an app bar through ToolbarBinding, three included sections through
 * IncludedRowBinding, MultiViewBinding.bindImage and MultiViewBinding.bindText, and a
 * RecyclerView. Lookups run in a fixed order, and the first null result stores its id and leaves
 * the labeled block for one throw naming that resource. Each nested bind runs as soon as its view
 * is found, so any exception it raises comes before later views are checked.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Binds a layout with a CoordinatorLayout root, an app bar, three included sections and a list. */
public final class CoordinatorMainBinding implements ViewBinding {

    private final CoordinatorLayout root;

    public final ToolbarBinding appBar;

    public final RecyclerView list;

    public final IncludedRowBinding sectionOne;

    public final MultiViewBinding sectionTwo;

    public final MultiViewBinding sectionThree;

    private CoordinatorMainBinding(
            CoordinatorLayout root,
            ToolbarBinding appBar,
            IncludedRowBinding sectionOne,
            MultiViewBinding sectionTwo,
            MultiViewBinding sectionThree,
            RecyclerView list) {
        this.root = root;
        this.appBar = appBar;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.list = list;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached from parent; the caller is responsible for attaching getRoot().
     */
    public static CoordinatorMainBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131558618, parent, false);
        int missingId;
        missingId: {
            View appBarView = ViewBindings.findChildViewById(rootView, 2131361952);
            if (appBarView == null) {
                missingId = 2131361952;
                break missingId;
            }
            ToolbarBinding appBar = ToolbarBinding.bind(appBarView);

            // The root cast comes after the app bar is found and bound, so a non-CoordinatorLayout
            // root fails only at this step.
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            View sectionOneView = ViewBindings.findChildViewById(rootView, 2131362201);
            if (sectionOneView == null) {
                missingId = 2131362201;
                break missingId;
            }
            IncludedRowBinding sectionOne = IncludedRowBinding.bind(sectionOneView);

            View sectionTwoView = ViewBindings.findChildViewById(rootView, 2131362215);
            if (sectionTwoView == null) {
                missingId = 2131362215;
                break missingId;
            }
            MultiViewBinding sectionTwo = MultiViewBinding.bindImage(sectionTwoView);

            // This section uses the same id and the same bindText call as the title in
            // CoordinatorButtonsBinding, but here the result is stored.
            View sectionThreeView = ViewBindings.findChildViewById(rootView, 2131362455);
            if (sectionThreeView == null) {
                missingId = 2131362455;
                break missingId;
            }
            MultiViewBinding sectionThree = MultiViewBinding.bindText(sectionThreeView);

            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362521);
            if (list == null) {
                missingId = 2131362521;
                break missingId;
            }
            // The binding is built only once all five required children have been found and bound.
            return new CoordinatorMainBinding(root, appBar, sectionOne, sectionTwo,
                    sectionThree, list);
        }
        // Reports the last id assigned before the break, resolved to its resource name.
        String missingId0 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
