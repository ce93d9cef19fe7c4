/*
 * Inflates a card layout rooted at a MaterialCardView and binds eight required child views: an
 * image, a nested card, three text views, two icons and a divider. inflate is the only entry
 * point, because the constructor is private. It looks up each id in a fixed order and returns the
 * binding only when all eight are found. The first lookup that returns null ends the chain, and
 * the exception names that resource. getRoot returns the inflated root, which is a separate object
 * from the card field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
public final class CardItemBinding implements ViewBinding {
    private final MaterialCardView root;
    public final ImageView image;
    public final MaterialCardView card;
    public final TextView title;
    public final AppCompatImageView icon;
    public final AppCompatImageView arrow;
    public final View divider;
    public final TextView subtitle;
    public final TextView detail;

    private CardItemBinding(MaterialCardView root, ImageView image, MaterialCardView card, TextView title, AppCompatImageView icon, AppCompatImageView arrow, View divider, TextView subtitle, TextView detail) {
        this.root = root;
        this.image = image;
        this.card = card;
        this.title = title;
        this.icon = icon;
        this.arrow = arrow;
        this.divider = divider;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public static CardItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the card is not added to viewGroup. The caller must attach
        // getRoot() itself.
        View inflate = layoutInflater.inflate(2131558672, viewGroup, false);
        // i is updated before each lookup. Whichever lookup returns null leaves its own id in i.
        int i = 2131361955;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131361955);
        if (imageView != null) {
            i = 2131362023;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362023);
            if (materialCardView != null) {
                i = 2131362515;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362515);
                if (textView != null) {
                    i = 2131362602;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362602);
                    if (appCompatImageView != null) {
                        i = 2131362603;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362603);
                        if (appCompatImageView2 != null) {
                            i = 2131362808;
                            // The divider is kept as a plain View with no cast, so any view type
                            // at this id is accepted.
                            View divider = ViewBindings.findChildViewById(inflate, 2131362808);
                            if (divider != null) {
                                i = 2131362936;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362936);
                                if (textView2 != null) {
                                    i = 2131362937;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362937);
                                    if (textView3 != null) {
                                        // The root comes from casting the inflated view to
                                        // MaterialCardView, which throws ClassCastException for
                                        // any other root type. The card field comes from its own
                                        // id lookup. The arguments must follow the constructor's
                                        // parameter order: icon and arrow are both
                                        // AppCompatImageView, and subtitle and detail are both
                                        // TextView, so swapping either pair would still compile
                                        // but bind the wrong views.
                                        return new CardItemBinding((MaterialCardView) inflate, imageView, materialCardView, textView, appCompatImageView, appCompatImageView2, divider, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every lookup succeeds up to the divider and the divider is missing, i is
        // 2131362808 and the message names that resource.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }
}
