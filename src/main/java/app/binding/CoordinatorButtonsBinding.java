/*
 * Inflates a layout and binds its views in a fixed order: a header passed to ProfileBinding.bind,
 * two buttons, a button bar, a title section passed to MultiViewBinding.bindText, and a
 * RecyclerView. Each lookup that returns null stores its id and breaks out of the labeled block,
 * so the first missing view stops binding and is reported by resource name in a
 * NullPointerException. Only the root, header, buttons and list are kept in the result.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Binds a layout with a CoordinatorLayout root, a header, two buttons and a list. */
public final class CoordinatorButtonsBinding implements ViewBinding {

    private final CoordinatorLayout root;

    public final AppCompatButton negativeButton;

    public final AppCompatButton positiveButton;

    public final RecyclerView list;

    public final ProfileBinding header;

    private CoordinatorButtonsBinding(
            CoordinatorLayout root,
            ProfileBinding header,
            AppCompatButton positiveButton,
            AppCompatButton negativeButton,
            RecyclerView list) {
        this.root = root;
        this.header = header;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.list = list;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The view is inflated with attachToRoot false, so parent only supplies layout params and the
     * caller must add getRoot() to a hierarchy itself.
     */
    public static CoordinatorButtonsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131558619, parent, false);
        int missingId;
        missingId: {
            View headerView = ViewBindings.findChildViewById(rootView, 2131361950);
            if (headerView == null) {
                missingId = 2131361950;
                break missingId;
            }
            ProfileBinding header = ProfileBinding.bind(headerView);

            AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362002);
            if (positiveButton == null) {
                missingId = 2131362002;
                break missingId;
            }

            AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362008);
            if (negativeButton == null) {
                missingId = 2131362008;
                break missingId;
            }

            // The button bar must be present for inflate to succeed, but the binding keeps no
            // field for it.
            LinearLayoutCompat buttonbarpositive = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362014);
            if (buttonbarpositive == null) {
                missingId = 2131362014;
                break missingId;
            }

            // This root cast runs only after the first four lookups succeed, so a wrong root type
            // shows up as a ClassCastException at this point.
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            View titleView = ViewBindings.findChildViewById(rootView, 2131362455);
            if (titleView == null) {
                missingId = 2131362455;
                break missingId;
            }
            // The returned binding is not kept; the call still requires the title section to be a
            // LinearLayout with its own title and progress children, and throws otherwise.
            MultiViewBinding.bindText(titleView);

            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362722);
            if (list == null) {
                missingId = 2131362722;
                break missingId;
            }
            return new CoordinatorButtonsBinding(root, header, positiveButton,
                    negativeButton, list);
        }
        // missingId holds the id set just before the break; getResourceName turns it into a
        // package:type/entry string for the message.
        String missingId0 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
