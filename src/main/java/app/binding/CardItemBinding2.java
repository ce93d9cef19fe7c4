/*
 * Inflates a card layout rooted in a MaterialCardView and exposes thirty-six of its child views as
 * public final fields. The static inflate is the only way to build an instance. It looks up
 * forty-two IDs in ascending numeric order, keeps thirty-six and only verifies six, then passes
 * the kept views to the private constructor in that same order. A null lookup breaks out of a
 * labelled block to a single throw that reports the resource name of the first missing ID. Many of
 * these IDs also appear in ConstraintItemBinding, several of them under different field names.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
public final class CardItemBinding2 implements ViewBinding {
    /**
     * Private, with getRoot() as the only accessor; it is the inflated root view itself, cast only
     * after every child lookup has passed.
     */
    @NonNull
    private final MaterialCardView rootCard;
    /**
     * inflate casts the view at this ID to AppCompatButton, so a view of any other class there
     * ends in ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final FrameLayout badgeFrame;
    @NonNull
    public final AppCompatTextView badgeText;
    @NonNull
    public final ImageView checkImage;
    /**
     * A MaterialCardView inside the root card; two other MaterialCardView IDs in the layout are
     * only verified by inflate and get no field.
     */
    @NonNull
    public final MaterialCardView innerCard;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final FrameLayout emptyFrame;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final TextView menuText;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final FrameLayout progressFrame;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView valueText;
    private CardItemBinding2(
            @NonNull MaterialCardView rootCard,
            @NonNull AppCompatButton actionButton,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout infoLayout,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView durationText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView labelText,
            @NonNull ImageView thumbnailImage,
            @NonNull TextView captionText,
            @NonNull FrameLayout badgeFrame,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull TextView statusText,
            @NonNull ImageView statusIcon,
            @NonNull TextView dateText,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView priceText,
            @NonNull FrameLayout overlayFrame,
            @NonNull MaterialCardView innerCard,
            @NonNull ImageView arrowImage,
            @NonNull ImageView checkImage,
            @NonNull RecyclerView recyclerList,
            @NonNull ImageView closeImage,
            @NonNull TextView menuText,
            @NonNull ImageView menuIcon,
            @NonNull TextView valueText,
            @NonNull ImageView coverImage,
            @NonNull ImageView playImage,
            @NonNull FrameLayout progressFrame,
            @NonNull ImageView avatarImage,
            @NonNull TextView amountText,
            @NonNull LinearLayout actionsLayout,
            @NonNull AppCompatTextView badgeText,
            @NonNull FrameLayout emptyFrame) {
        // Stores follow parameter order; every field is final, so a binding's view references
        // never change after construction.
        this.rootCard = rootCard;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.durationText = durationText;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.thumbnailImage = thumbnailImage;
        this.captionText = captionText;
        this.badgeFrame = badgeFrame;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.dateText = dateText;
        this.footerLayout = footerLayout;
        this.priceText = priceText;
        this.overlayFrame = overlayFrame;
        this.innerCard = innerCard;
        this.arrowImage = arrowImage;
        this.checkImage = checkImage;
        this.recyclerList = recyclerList;
        this.closeImage = closeImage;
        this.menuText = menuText;
        this.menuIcon = menuIcon;
        this.valueText = valueText;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.progressFrame = progressFrame;
        this.avatarImage = avatarImage;
        this.amountText = amountText;
        this.actionsLayout = actionsLayout;
        this.badgeText = badgeText;
        this.emptyFrame = emptyFrame;
    }

    /**
     * Covariant return: callers get the MaterialCardView type without a cast.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    /**
     * Never returns null: either every kept field is filled or a NullPointerException is thrown
     * before any binding object exists.
     */
    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The layout resource differs from the one ConstraintItemBinding inflates, though both
        // layouts share many child IDs; attachToRoot is false, so parent only provides layout
        // parameters.
        View root = inflater.inflate(2131558647, parent, false);
        // Holds the ID of the lookup in progress; each step assigns it first, so after a break it
        // names the view that was absent.
        int id;
        // Every view must exist; some are only checked and not kept.
        missingId: {
            // IDs are visited in ascending numeric order, so when several views are missing the
            // message names the lowest ID, and no view after it is looked up.
            id = 2131361844;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, 2131361844);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131361971;
            // The cast still runs on a non-null result, so a view of another class here throws
            // ClassCastException even though nothing keeps it.
            if ((MaterialCardView) ViewBindings.findChildViewById(root, 2131361971) == null) {
                break missingId;
            }

            id = 2131361985;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131361985) == null) {
                break missingId;
            }

            id = 2131362072;
            // Casting a null result succeeds, so the null test that follows is what catches an
            // absent view; a present view of the wrong class fails at the cast first.
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131362072);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362074;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, 2131362074);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362075;
            // ConstraintItemBinding only verifies this same ID and exposes a different one as its
            // infoLayout.
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131362075);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131362136;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131362136);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362218;
            TextView detailText = (TextView) ViewBindings.findChildViewById(root, 2131362218);
            if (detailText == null) {
                break missingId;
            }

            id = 2131362399;
            TextView durationText = (TextView) ViewBindings.findChildViewById(root, 2131362399);
            if (durationText == null) {
                break missingId;
            }

            id = 2131362400;
            // ConstraintItemBinding's contentLayout uses a different ID, so same-named fields in
            // the two bindings do not always point at the same view ID.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362400);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362401;
            TextView labelText = (TextView) ViewBindings.findChildViewById(root, 2131362401);
            if (labelText == null) {
                break missingId;
            }

            id = 2131362402;
            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(root, 2131362402);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = 2131362403;
            // Verified only; innerCard below is a separate ID.
            if ((MaterialCardView) ViewBindings.findChildViewById(root, 2131362403) == null) {
                break missingId;
            }

            id = 2131362404;
            TextView captionText = (TextView) ViewBindings.findChildViewById(root, 2131362404);
            if (captionText == null) {
                break missingId;
            }

            id = 2131362410;
            // ConstraintItemBinding exposes this same ID as contentFrame and uses another ID for
            // its badgeFrame, so field names do not carry across the two classes.
            FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131362410);
            if (badgeFrame == null) {
                break missingId;
            }

            id = 2131362430;
            // The same ID is thumbnailImage in ConstraintItemBinding, and this class's rightIcon
            // ID is not looked up there.
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362430);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131362431;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362431);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131362432;
            // Exposed as labelText in ConstraintItemBinding; statusText has no counterpart there.
            TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131362432);
            if (statusText == null) {
                break missingId;
            }

            id = 2131362436;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362436);
            if (statusIcon == null) {
                break missingId;
            }

            id = 2131362437;
            // Exposed as captionText in ConstraintItemBinding, while this class's captionText uses
            // an earlier ID.
            TextView dateText = (TextView) ViewBindings.findChildViewById(root, 2131362437);
            if (dateText == null) {
                break missingId;
            }

            id = 2131362438;
            // ConstraintItemBinding keeps this same ID as infoLayout.
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131362438);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131362449;
            TextView priceText = (TextView) ViewBindings.findChildViewById(root, 2131362449);
            if (priceText == null) {
                break missingId;
            }

            id = 2131362486;
            FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131362486);
            if (overlayFrame == null) {
                break missingId;
            }

            id = 2131362512;
            MaterialCardView innerCard = (MaterialCardView) ViewBindings.findChildViewById(root, 2131362512);
            if (innerCard == null) {
                break missingId;
            }

            id = 2131362620;
            // This ID is leftIcon in ConstraintItemBinding, whereas this class's leftIcon is an
            // earlier ID.
            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(root, 2131362620);
            if (arrowImage == null) {
                break missingId;
            }

            id = 2131362666;
            // ConstraintItemBinding keeps this same ID as rightIcon.
            ImageView checkImage = (ImageView) ViewBindings.findChildViewById(root, 2131362666);
            if (checkImage == null) {
                break missingId;
            }

            id = 2131362723;
            // ConstraintItemBinding looks up the same ID under the same name.
            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(root, 2131362723);
            if (recyclerList == null) {
                break missingId;
            }

            id = 2131362812;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(root, 2131362812);
            if (closeImage == null) {
                break missingId;
            }

            id = 2131362884;
            // Verified only, as in ConstraintItemBinding; its absence still aborts the whole
            // inflate.
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362884) == null) {
                break missingId;
            }

            id = 2131362936;
            TextView menuText = (TextView) ViewBindings.findChildViewById(root, 2131362936);
            if (menuText == null) {
                break missingId;
            }

            id = 2131362974;
            ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362974);
            if (menuIcon == null) {
                break missingId;
            }

            id = 2131362977;
            TextView valueText = (TextView) ViewBindings.findChildViewById(root, 2131362977);
            if (valueText == null) {
                break missingId;
            }

            id = 2131362981;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(root, 2131362981);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131362982;
            ImageView playImage = (ImageView) ViewBindings.findChildViewById(root, 2131362982);
            if (playImage == null) {
                break missingId;
            }

            id = 2131362988;
            FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131362988);
            if (progressFrame == null) {
                break missingId;
            }

            id = 2131362989;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(root, 2131362989);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362992;
            // A TextView and, next, an ImageView are verified but not kept; the ImageView ID is
            // also checked by ConstraintItemBinding.
            if ((TextView) ViewBindings.findChildViewById(root, 2131362992) == null) {
                break missingId;
            }

            id = 2131362994;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131362994) == null) {
                break missingId;
            }

            id = 2131363001;
            TextView amountText = (TextView) ViewBindings.findChildViewById(root, 2131363001);
            if (amountText == null) {
                break missingId;
            }

            id = 2131363003;
            LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131363003);
            if (actionsLayout == null) {
                break missingId;
            }

            id = 2131363006;
            // Cast to AppCompatTextView, the only field of that class here; any other class at
            // this ID throws ClassCastException.
            AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363006);
            if (badgeText == null) {
                break missingId;
            }

            id = 2131363011;
            // Last and highest ID; ConstraintItemBinding does not look it up.
            FrameLayout emptyFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131363011);
            if (emptyFrame == null) {
                break missingId;
            }

            // Reached only after all forty-two lookups pass; the root cast throws
            // ClassCastException if the inflated top view is not a MaterialCardView. Arguments are
            // positional, in lookup order.
            return new CardItemBinding2(
                    (MaterialCardView) root,
                    actionButton,
                    titleText,
                    iconImage,
                    infoLayout,
                    subtitleText,
                    detailText,
                    durationText,
                    contentLayout,
                    labelText,
                    thumbnailImage,
                    captionText,
                    badgeFrame,
                    leftIcon,
                    rightIcon,
                    statusText,
                    statusIcon,
                    dateText,
                    footerLayout,
                    priceText,
                    overlayFrame,
                    innerCard,
                    arrowImage,
                    checkImage,
                    recyclerList,
                    closeImage,
                    menuText,
                    menuIcon,
                    valueText,
                    coverImage,
                    playImage,
                    progressFrame,
                    avatarImage,
                    amountText,
                    actionsLayout,
                    badgeText,
                    emptyFrame);
        }

        // getResourceName gives a package:type/name string, readable in crash logs unlike the raw
        // integer.
        String missingId = root.getResources().getResourceName(id);
        // Callers see a NullPointerException, not an inflation error, for a layout lacking any
        // required view; only the first gap is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
