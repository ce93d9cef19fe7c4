/*
 * Inflates a layout rooted at a ConstraintLayout and binds two image buttons and a frame container
 * found by id. The static inflate method is the only way to build an instance, because the
 * constructor is private. A binding is returned only when all three lookups succeed. Otherwise the
 * first id whose lookup returned null is reported through a NullPointerException. contentLayout
 * and the private root refer to the same inflated view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
public final class ButtonRowBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final AppCompatImageButton leftButton;
    public final FrameLayout container;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageButton rightButton;

    private ButtonRowBinding(ConstraintLayout constraintLayout, AppCompatImageButton appCompatImageButton, FrameLayout frameLayout, ConstraintLayout constraintLayout2, AppCompatImageButton appCompatImageButton2) {
        this.root = constraintLayout;
        this.leftButton = appCompatImageButton;
        this.container = frameLayout;
        this.contentLayout = constraintLayout2;
        this.rightButton = appCompatImageButton2;
    }

    public static ButtonRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false: the parent only provides layout parameters, and the caller
        // attaches getRoot() itself.
        View inflate = layoutInflater.inflate(2131558685, viewGroup, false);
        // i is set to each id just before its lookup, so a null result leaves the failing id in i
        // for the message.
        int i = 2131362025;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, 2131362025);
        if (appCompatImageButton != null) {
            i = 2131362460;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362460);
            if (frameLayout != null) {
                // This cast throws ClassCastException if the layout's root is not a
                // ConstraintLayout. It runs before the right button lookup, so that error would
                // come first.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = 2131362652;
                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, 2131362652);
                if (appCompatImageButton2 != null) {
                    // The cast root is passed twice, once as root and once as contentLayout.
                    return new ButtonRowBinding(constraintLayout, appCompatImageButton, frameLayout, constraintLayout, appCompatImageButton2);
                }
            }
        }
        // For example, if the first button lookup fails, i is still 2131362025 and the message
        // names that resource.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
