/*
 * Inflates a layout rooted at a CoordinatorLayout and binds its app bar view and bottom navigation
 * view, stopping with an exception if a required child is absent. The constructor is private, so
 * the static inflate method is the only way to build an instance, and it returns a binding only
 * after every lookup succeeds. The same root object is held twice: in the private root field
 * returned by getRoot, and in the public coordinator field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
public final class BottomNavBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final View appBar;
    public final BottomNavigationView bottomNav;
    public final CoordinatorLayout coordinator;

    private BottomNavBinding(CoordinatorLayout coordinatorLayout, View view, BottomNavigationView bottomNavigationView, CoordinatorLayout coordinatorLayout2) {
        this.root = coordinatorLayout;
        this.appBar = view;
        this.bottomNav = bottomNavigationView;
        this.coordinator = coordinatorLayout2;
    }

    public static BottomNavBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout parameters. The caller must add
        // getRoot() to a parent itself.
        View inflate = layoutInflater.inflate(2131558503, viewGroup, false);
        // i holds the id of the lookup in progress. When a lookup returns null, control falls
        // through to the throw with that id still in i.
        int i = 2131361986;
        View appBarView = ViewBindings.findChildViewById(inflate, 2131361986);
        if (appBarView != null) {
            i = 2131361987;
            BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(inflate, 2131361987);
            if (bottomNavigationView != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                // The fragment container is only checked for presence and is not kept in the
                // binding. Here i is set to its id after the lookup fails rather than before,
                // which gives the same message.
                if (((FragmentContainerView) ViewBindings.findChildViewById(inflate, 2131362482)) != null) {
                    return new BottomNavBinding(coordinatorLayout, appBarView, bottomNavigationView, coordinatorLayout);
                }
                i = 2131362482;
            }
        }
        // For example, if the bottom navigation view is missing, i is 2131361987 at this point, so
        // the message names that view's resource.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
