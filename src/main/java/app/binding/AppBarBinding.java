/*
 * Binds an app bar view whose root is an AppBarLayout holding a MaterialToolbar, giving typed
 * access to both. bind casts the given view, looks up the toolbar by id and builds the binding, or
 * throws a NullPointerException naming the missing id's resource. Each as-method casts the stored
 * root to the requested layout type on every call.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarBinding implements ViewBinding {
    private final ViewGroup root;
    public final View appBar;
    public final View toolbar;
    public AppBarBinding(ViewGroup appBar,
            View appBar1, View toolbar) {
        this.root = appBar;
        this.appBar = appBar1;
        this.toolbar = toolbar;
    }

    /**
     * rootView must itself be an AppBarLayout, or the first cast throws ClassCastException before
     * any lookup. A null lookup breaks out of the labeled block, skipping the return, and id still
     * holds the searched id for the error message.
     */
    public static AppBarBinding bind(View rootView) {
        int id;
        missingId: {
            AppBarLayout appBar = (AppBarLayout) rootView;
            id = 2131362944;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarBinding((AppBarLayout) rootView, appBar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public final LinearLayout asLinearLayout() {
        return (LinearLayout) root;
    }

    public final LinearLayoutCompat asLinearLayoutCompat() {
        return (LinearLayoutCompat) root;
    }

    public final ConstraintLayout asConstraintLayout() {
        return (ConstraintLayout) root;
    }

    public final AppBarLayout asAppBarLayout() {
        return (AppBarLayout) root;
    }
}
