/*
 * Inflates a screen and binds a header app bar, a progress bar, a button, a ViewPager2 and an
 * icon. The header is handled inline: it is cast to AppBarLayout, its toolbar is looked up beneath
 * it, and both are wrapped in a ConstraintBinding with variant 0 whose root and first view are the
 * same AppBarLayout. The remaining lookups store the missing id and break to one
 * NullPointerException naming that resource.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Binds a layout with a ConstraintLayout root, an app bar header and a ViewPager2. */
public final class PagerBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final ConstraintBinding header;

    public final ProgressBar progress;

    public final AppCompatButton button;

    public final ViewPager2 pager;

    public final ImageView icon;

    private PagerBinding(
            ConstraintLayout root,
            ConstraintBinding header,
            ProgressBar progress,
            AppCompatButton button,
            ViewPager2 pager,
            ImageView icon) {
        this.root = root;
        this.header = header;
        this.progress = progress;
        this.button = button;
        this.pager = pager;
        this.icon = icon;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached from parent; the caller must attach getRoot() itself.
     */
    public static PagerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131558621, parent, false);
        int missingId;
        missingId: {
            View headerView = ViewBindings.findChildViewById(rootView, 2131361950);
            if (headerView == null) {
                missingId = 2131361950;
                break missingId;
            }
            // The header must be an AppBarLayout; any other type throws ClassCastException here.
            AppBarLayout appBar = (AppBarLayout) headerView;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(headerView, 2131362944);
            // A missing toolbar throws right away instead of using the labeled break, so missingId
            // is never set to this id.
            if (toolbar == null) {
                // The toolbar id is resolved against the included header view
                String toolbarId = headerView.getResources().getResourceName(2131362944);
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarId));
            }
            // root and first both receive appBar and second receives the toolbar; variant 0 takes
            // the default branch in asConstraintLayout.
            ConstraintBinding header = new ConstraintBinding(appBar, appBar, toolbar, 0);

            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362453);
            if (progress == null) {
                missingId = 2131362453;
                break missingId;
            }

            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362584);
            if (button == null) {
                missingId = 2131362584;
                break missingId;
            }

            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131362631);
            if (pager == null) {
                missingId = 2131362631;
                break missingId;
            }

            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362707);
            if (icon == null) {
                missingId = 2131362707;
                break missingId;
            }
            // The result is built only after the header and all four later views are found.
            return new PagerBinding((ConstraintLayout) rootView, header, progress, button,
                    pager, icon);
        }
        // Reports the first missing top-level id by resource name.
        String missingId0 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
