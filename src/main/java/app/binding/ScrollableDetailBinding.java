/*
 * Inflates a detail screen rooted at a CoordinatorLayout, with an included toolbar header and
 * three text views. The header is wrapped in a nested ToolbarHeaderBinding. A NestedScrollView
 * must also exist, but it is only checked for presence and is not stored. The private constructor
 * is reached only through inflate, and inflate succeeds only when every lookup finds its view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
public final class ScrollableDetailBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final ToolbarHeaderBinding header;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;

    private ScrollableDetailBinding(CoordinatorLayout coordinatorLayout, ToolbarHeaderBinding toolbarHeaderBinding, TextView textView, TextView textView2, TextView textView3) {
        this.root = coordinatorLayout;
        this.header = toolbarHeaderBinding;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
    }

    public static ScrollableDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the caller must attach getRoot() to a parent.
        View inflate = layoutInflater.inflate(2131558509, viewGroup, false);
        // i tracks the id being looked up, so the exception names the first view that is missing.
        int i = 2131361950;
        View headerView = ViewBindings.findChildViewById(inflate, 2131361950);
        if (headerView != null) {
            // The header binding is created before any other lookup, so an error from
            // ToolbarHeaderBinding.bind is raised first.
            ToolbarHeaderBinding bind = ToolbarHeaderBinding.bind(headerView);
            i = 2131362138;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362138);
            if (textView != null) {
                i = 2131362577;
                // The scroll view is only checked for existence. No field keeps it.
                if (((NestedScrollView) ViewBindings.findChildViewById(inflate, 2131362577)) != null) {
                    // The root cast happens here, so a ClassCastException for a root of the wrong
                    // type comes before the last two text lookups.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                    i = 2131362686;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362686);
                    if (textView2 != null) {
                        i = 2131362687;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362687);
                        if (textView3 != null) {
                            // titleText, subtitleText and descriptionText are all TextView. Their
                            // argument order alone decides which field each view fills.
                            return new ScrollableDetailBinding(coordinatorLayout, bind, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // For example, if the scroll view is missing, i is 2131362577 and the message names that
        // resource.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
