/*
 * Holds a root ViewGroup, two child views and an integer variant tag, all set once in the
 * constructor. PagerBinding builds one from an included AppBarLayout and its toolbar with variant
 * 0.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding implements ViewBinding {
    public final int variant;
    private final ViewGroup root;
    public final View first;
    public final View second;
    public ConstraintBinding(ViewGroup appBar,
            View appBar1, View toolbar, int num) {
        variant = num;
        this.root = appBar;
        this.first = appBar1;
        this.second = toolbar;
    }

    public final ConstraintLayout asConstraintLayout() {
        // Every variant, including 0, casts the same root, so the result does not depend on
        // variant.
        switch (variant) {
            case 1:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
