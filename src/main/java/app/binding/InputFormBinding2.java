/*
 * Inflates a form layout and binds a collapsing app bar header through
 * MultiViewBinding.bindCollapsing, a text input and its layout, a form container, a frame
 * container, a label, a button bar and a submit button. Lookups run in the order shown; the first
 * null result stores its id and breaks to a single NullPointerException that names the resource.
 * The button bar is checked only for presence and is not stored, and the root is cast to
 * CoordinatorLayout only when the result is built.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binds a form layout with a CoordinatorLayout root and a collapsing app bar header. */
public final class InputFormBinding2 implements ViewBinding {

    private final CoordinatorLayout root;

    public final LinearLayoutCompat form;

    public final MaterialButton submit;

    public final TextInputEditText input;

    public final TextInputLayout inputLayout;

    public final MultiViewBinding header;

    public final TextView label;

    public final FrameLayout container;

    private InputFormBinding2(
            CoordinatorLayout root,
            MultiViewBinding header,
            TextInputEditText input,
            TextInputLayout inputLayout,
            LinearLayoutCompat form,
            FrameLayout container,
            TextView label,
            MaterialButton submit) {
        this.root = root;
        this.header = header;
        this.input = input;
        this.inputLayout = inputLayout;
        this.form = form;
        this.container = container;
        this.label = label;
        this.submit = submit;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToRoot false, so the caller must add getRoot() to the
     * hierarchy.
     */
    public static InputFormBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131558437, parent, false);
        int missingId;
        missingId: {
            View headerView = ViewBindings.findChildViewById(rootView, 2131361950);
            if (headerView == null) {
                missingId = 2131361950;
                break missingId;
            }
            // bindCollapsing requires headerView to be an AppBarLayout with a collapsing layout
            // and a toolbar inside, so a mismatched header fails here before any form field is
            // looked up.
            MultiViewBinding header = MultiViewBinding.bindCollapsing(headerView);

            TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, 2131362058);
            if (input == null) {
                missingId = 2131362058;
                break missingId;
            }

            // Because input is checked first, when both the input and its layout are absent the
            // input's id is the one reported.
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131362059);
            if (inputLayout == null) {
                missingId = 2131362059;
                break missingId;
            }

            LinearLayoutCompat form = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362338);
            if (form == null) {
                missingId = 2131362338;
                break missingId;
            }

            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362460);
            if (container == null) {
                missingId = 2131362460;
                break missingId;
            }

            TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131362515);
            if (label == null) {
                missingId = 2131362515;
                break missingId;
            }

            // The button bar is required for binding to succeed, but no field holds it.
            LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362516);
            if (buttonBar == null) {
                missingId = 2131362516;
                break missingId;
            }

            // submit is the last lookup; if only it is missing, every earlier view was found and
            // its id is the one reported.
            MaterialButton submit = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131362806);
            if (submit == null) {
                missingId = 2131362806;
                break missingId;
            }
            // The cast of rootView to CoordinatorLayout comes after every child lookup has
            // succeeded.
            return new InputFormBinding2((CoordinatorLayout) rootView, header, input,
                    inputLayout, form, container, label, submit);
        }
        // missingId holds the id of the first absent view, turned into its resource name for the
        // message.
        String missingId0 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
