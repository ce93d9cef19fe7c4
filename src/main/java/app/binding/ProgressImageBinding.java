/*
 * Binds a layout whose only required child is a ProgressBar, and keeps the root as a plain View.
 * inflate casts the root to ConstraintLayout. The public constructor accepts any pair of views
 * without checks. The as* methods cast the stored root to a specific view type on each call.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ortiz.touchview.TouchImageView;

import androidx.viewbinding.ViewBinding;
public final class ProgressImageBinding implements ViewBinding {
    private final View root;
    public final View progressBar;

    /**
     * Unlike inflate, this constructor performs no lookups or null checks. The caller decides what
     * root and progress view are stored.
     */
    public ProgressImageBinding(View view, View view2) {
        this.root = view;
        this.progressBar = view2;
    }

    public static ProgressImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558676, viewGroup, false);
        // A single required lookup, so the failing id is fixed and no tracking variable is needed.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131362457);
        if (progressBar != null) {
            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ProgressImageBinding((ConstraintLayout) inflate, progressBar);
        }
        String resourceName = inflate.getResources().getResourceName(2131362457);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Each as* method casts the same stored root. The cast succeeds only when the root really is
     * that type, and otherwise throws ClassCastException. A root built by inflate is a
     * ConstraintLayout.
     */
    public final ImageView asImageView() {
        return (ImageView) this.root;
    }

    public final TextView asTextView() {
        return (TextView) this.root;
    }

    public final ConstraintLayout asConstraintLayout() {
        return (ConstraintLayout) this.root;
    }

    public final TouchImageView asTouchImageView() {
        return (TouchImageView) this.root;
    }
}
