/*
 * One class serves several small layouts. Three static bind methods and a four-argument
 * constructor each fill root, first, second and third with different views and set variant to 1,
 * 2, 3 or 4 to record which shape was bound. Callers read the untyped fields and must know from
 * variant what each one holds. Each bind method keeps its current lookup id in id, so a null
 * lookup breaks to a throw that names that resource.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** Shared binding for several small layouts; the variant tells which one it was created from. */
public final class MultiViewBinding implements ViewBinding {
    public final int variant;
    private final ViewGroup root;
    /**
     * The meaning of first, second and third depends on variant; see the creator that sets each
     * variant.
     */
    public final View first;
    public final View second;
    public final View third;
    public MultiViewBinding(ViewGroup root,
            View first, View second, View third, int num) {
        variant = num;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Variant 1: first is the AppBarLayout root itself, second the CollapsingToolbarLayout and
     * third the MaterialToolbar. rootView must be an AppBarLayout, or the cast throws before any
     * lookup. If both children are missing, the collapsing layout's id is reported because it is
     * checked first.
     */
    public static MultiViewBinding bindCollapsing(View rootView) {
        int id;
        missingId: {
            AppBarLayout appBar = (AppBarLayout) rootView;
            id = 2131362062;
            CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingLayout == null) {
                break missingId;
            }

            id = 2131362944;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new MultiViewBinding((AppBarLayout) rootView, appBar, collapsingLayout, toolbar,
                                        1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Variant 2: first is the image, second the LinearLayout root itself, and third the
     * MaterialButton held in subtitle. The root cast comes after the image lookup, so a
     * non-LinearLayout root that does contain the image fails with ClassCastException instead of
     * the missing-id message.
     */
    public static MultiViewBinding bindImage(View rootView) {
        int id;
        missingId: {
            id = 2131362214;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            LinearLayout root = (LinearLayout) rootView;
            id = 2131362957;
            MaterialButton subtitle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new MultiViewBinding((LinearLayout) rootView, image, root, subtitle, 2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Requires a root that is a LinearLayout, as bindImage and bindText produce; the result is the
     * same for every variant.
     */
    public final LinearLayout asLinearLayout() {
        switch (variant) {
            case 2:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    /**
     * Variant 3: first is the LinearLayout root itself, second the title TextView and third the
     * ProgressBar. The root cast runs first, so a wrong root type fails before either lookup.
     */
    public static MultiViewBinding bindText(View rootView) {
        int id;
        missingId: {
            LinearLayout root = (LinearLayout) rootView;
            id = 2131362458;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362461;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            return new MultiViewBinding((LinearLayout) rootView, root, title, progress, 3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Requires a ConstraintLayout root, as the variant 4 constructor stores; other roots throw
     * ClassCastException.
     */
    public final ConstraintLayout asConstraintLayout() {
        return (ConstraintLayout) root;
    }

    /**
     * Variant 4 stores the card in second, not first; first and third hold the two images in
     * argument order.
     */
    public MultiViewBinding(ConstraintLayout root, MaterialCardView card, ImageView image,
            ImageView image1) {
        variant = 4;
        this.root = root;
        this.second = card;
        this.first = image;
        this.third = image1;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
