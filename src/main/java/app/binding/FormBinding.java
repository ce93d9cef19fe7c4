/*
 * Inflates a form layout rooted at a FrameLayout and binds thirteen of its children: two text
 * input fields with their layouts, two buttons, text views, images and frame containers. The
 * static inflate method builds the binding, because the constructor is private. It checks sixteen
 * child ids in a fixed order. Three of them, a LinearLayout, a ProgressBar and an ImageView, are
 * only required to exist and are not stored. The first id whose lookup returns null is reported
 * through a NullPointerException. If every lookup succeeds, the found views go to the constructor
 * in one fixed positional order.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
public final class FormBinding implements ViewBinding {
    private final FrameLayout root;
    public final ImageView logo;
    public final TextView title;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final FrameLayout passwordContainer;
    public final TextView forgotText;
    public final MaterialButton signInButton;
    public final MaterialButton registerButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final ImageView icon;
    public final FrameLayout progressContainer;
    public final TextView footerText;

    /**
     * Several parameters share a type: three FrameLayouts, three TextViews, two ImageViews, two
     * MaterialButtons, two TextInputEditTexts and two TextInputLayouts. Only their position
     * decides which field each one fills, so callers must keep to this order.
     */
    private FormBinding(FrameLayout frameLayout, ImageView imageView, TextView textView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, FrameLayout frameLayout2, TextView textView2, MaterialButton materialButton, MaterialButton materialButton2, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, ImageView imageView2, FrameLayout frameLayout3, TextView textView3) {
        this.root = frameLayout;
        this.logo = imageView;
        this.title = textView;
        this.emailInput = textInputEditText;
        this.emailLayout = textInputLayout;
        this.passwordContainer = frameLayout2;
        this.forgotText = textView2;
        this.signInButton = materialButton;
        this.registerButton = materialButton2;
        this.passwordInput = textInputEditText2;
        this.passwordLayout = textInputLayout2;
        this.icon = imageView2;
        this.progressContainer = frameLayout3;
        this.footerText = textView3;
    }

    public static FormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the form is not added to viewGroup, and viewGroup only
        // supplies layout parameters.
        View inflate = layoutInflater.inflate(2131558507, viewGroup, false);
        // i always holds the id being looked up. A null result drops straight to the throw with
        // that id.
        int i = 2131361973;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131361973);
        if (imageView != null) {
            i = 2131362017;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362017);
            if (textView != null) {
                i = 2131362106;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362106);
                if (textInputEditText != null) {
                    i = 2131362107;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, 2131362107);
                    if (textInputLayout != null) {
                        i = 2131362460;
                        // The FrameLayout found at 2131362460 becomes passwordContainer. The root
                        // and the one at 2131362741 fill the other two FrameLayout slots.
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362460);
                        if (frameLayout != null) {
                            i = 2131362466;
                            // This LinearLayout must exist for inflation to succeed, but no field
                            // keeps it.
                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362466)) != null) {
                                // Casting the root here throws ClassCastException if the layout's
                                // root is not a FrameLayout. Because the cast comes before the
                                // remaining lookups, that error would be raised ahead of any later
                                // missing-view error.
                                FrameLayout frameLayout2 = (FrameLayout) inflate;
                                i = 2131362470;
                                // The ProgressBar and the ImageView checked next are presence
                                // checks only, like the LinearLayout above.
                                if (((ProgressBar) ViewBindings.findChildViewById(inflate, 2131362470)) != null) {
                                    i = 2131362471;
                                    if (((ImageView) ViewBindings.findChildViewById(inflate, 2131362471)) != null) {
                                        i = 2131362529;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362529);
                                        if (textView2 != null) {
                                            i = 2131362584;
                                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362584);
                                            if (materialButton != null) {
                                                i = 2131362609;
                                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362609);
                                                if (materialButton2 != null) {
                                                    i = 2131362648;
                                                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362648);
                                                    if (textInputEditText2 != null) {
                                                        i = 2131362649;
                                                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, 2131362649);
                                                        if (textInputLayout2 != null) {
                                                            i = 2131362740;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362740);
                                                            if (imageView2 != null) {
                                                                i = 2131362741;
                                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362741);
                                                                if (frameLayout3 != null) {
                                                                    i = 2131362941;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362941);
                                                                    if (textView3 != null) {
                                                                        // Positional mapping: frameLayout2 is the root,
                                                                        // frameLayout is passwordContainer and frameLayout3
                                                                        // is progressContainer. imageView is logo and
                                                                        // imageView2 is icon. materialButton is signInButton
                                                                        // and materialButton2 is registerButton. Reordering
                                                                        // same-typed arguments would compile without error
                                                                        // but wire fields to the wrong views.
                                                                        return new FormBinding(frameLayout2, imageView, textView, textInputEditText, textInputLayout, frameLayout, textView2, materialButton, materialButton2, textInputEditText2, textInputLayout2, imageView2, frameLayout3, textView3);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to the second text input layout is found but id 2131362649
        // is missing, i equals 2131362649 here and the message names it.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
