/*
 * Inflates a layout rooted in a ConstraintLayout and exposes twenty-four of its child views as
 * public final fields. The static inflate is the only way to build an instance. It looks up
 * thirty-two IDs in ascending order, keeps twenty-four and only verifies eight, then hands the
 * kept views to the private constructor in that same order. A null lookup breaks out of a labelled
 * block to one throw that names the first missing ID. Many IDs match those in CardItemBinding2,
 * but several are exposed there under different field names.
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
public final class ConstraintItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final AppCompatTextView badgeText;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView captionText;
    /**
     * Uses the ID that CardItemBinding2 exposes as badgeFrame.
     */
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * Not the same ID as CardItemBinding2's contentLayout, despite the shared name.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView detailText;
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
    /**
     * Uses an ID absent from CardItemBinding2, where badgeFrame is a different ID.
     */
    @NonNull
    public final FrameLayout badgeFrame;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView valueText;
    private ConstraintItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton actionButton,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull FrameLayout contentFrame,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView thumbnailImage,
            @NonNull TextView labelText,
            @NonNull ImageView statusIcon,
            @NonNull TextView captionText,
            @NonNull LinearLayout infoLayout,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull FrameLayout badgeFrame,
            @NonNull RecyclerView recyclerList,
            @NonNull ImageView closeImage,
            @NonNull TextView menuText,
            @NonNull ImageView menuIcon,
            @NonNull TextView valueText,
            @NonNull ImageView coverImage,
            @NonNull TextView amountText,
            @NonNull LinearLayout actionsLayout,
            @NonNull AppCompatTextView badgeText) {
        // Assignments follow parameter order; all fields are final, so the binding's view
        // references are fixed once built.
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
        this.thumbnailImage = thumbnailImage;
        this.labelText = labelText;
        this.statusIcon = statusIcon;
        this.captionText = captionText;
        this.infoLayout = infoLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.badgeFrame = badgeFrame;
        this.recyclerList = recyclerList;
        this.closeImage = closeImage;
        this.menuText = menuText;
        this.menuIcon = menuIcon;
        this.valueText = valueText;
        this.coverImage = coverImage;
        this.amountText = amountText;
        this.actionsLayout = actionsLayout;
        this.badgeText = badgeText;
    }

    /**
     * Returns the root typed as ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Either returns a binding with every field set or throws NullPointerException; it never
     * returns null or a partly filled binding.
     */
    @NonNull
    public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // A different layout resource from CardItemBinding2's; attachToRoot is false, so parent
        // only lends layout parameters and the caller attaches the root.
        View root = inflater.inflate(2131558648, parent, false);
        // Assigned before each lookup, so after a break it identifies the view that was absent.
        int id;
        // Every view must exist; some are only checked and not kept.
        missingId: {
            // IDs run in ascending order, so with several views missing the message names the
            // lowest, and lookups after it never run.
            id = 2131361844;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, 2131361844);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131361971;
            // The cast is applied to any non-null result, so a view of the wrong class here throws
            // ClassCastException though nothing keeps it.
            if ((MaterialCardView) ViewBindings.findChildViewById(root, 2131361971) == null) {
                break missingId;
            }

            id = 2131361985;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131361985) == null) {
                break missingId;
            }

            id = 2131362072;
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
            // CardItemBinding2 keeps this ID as its infoLayout; here it is only verified, and
            // infoLayout is a later ID.
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362075) == null) {
                break missingId;
            }

            id = 2131362136;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131362136);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362175;
            // Verified only; CardItemBinding2 does not look this ID up.
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362175) == null) {
                break missingId;
            }

            id = 2131362218;
            TextView detailText = (TextView) ViewBindings.findChildViewById(root, 2131362218);
            if (detailText == null) {
                break missingId;
            }

            id = 2131362410;
            // Same ID and class as CardItemBinding2's badgeFrame, kept here under another name.
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131362410);
            if (contentFrame == null) {
                break missingId;
            }

            id = 2131362412;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362412);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362430;
            // CardItemBinding2 keeps this ID as leftIcon.
            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(root, 2131362430);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = 2131362432;
            // CardItemBinding2 keeps this ID as statusText.
            TextView labelText = (TextView) ViewBindings.findChildViewById(root, 2131362432);
            if (labelText == null) {
                break missingId;
            }

            id = 2131362436;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362436);
            if (statusIcon == null) {
                break missingId;
            }

            id = 2131362437;
            // CardItemBinding2 keeps this ID as dateText.
            TextView captionText = (TextView) ViewBindings.findChildViewById(root, 2131362437);
            if (captionText == null) {
                break missingId;
            }

            id = 2131362438;
            // CardItemBinding2 keeps this ID as footerLayout.
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131362438);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131362620;
            // CardItemBinding2 keeps this ID as arrowImage.
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362620);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131362662;
            // A MaterialCardView and then a ConstraintLayout, both verified but not kept and
            // neither looked up by CardItemBinding2.
            if ((MaterialCardView) ViewBindings.findChildViewById(root, 2131362662) == null) {
                break missingId;
            }

            id = 2131362663;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362663) == null) {
                break missingId;
            }

            id = 2131362666;
            // CardItemBinding2 keeps this ID as checkImage.
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362666);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131362667;
            FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131362667);
            if (badgeFrame == null) {
                break missingId;
            }

            id = 2131362723;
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

            id = 2131362994;
            // Also verified only in CardItemBinding2.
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
            // Cast to AppCompatTextView; any other class at this ID throws ClassCastException
            // instead of the missing-view message.
            AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363006);
            if (badgeText == null) {
                break missingId;
            }

            // Reached only after all thirty-two lookups pass; the root cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new ConstraintItemBinding(
                    (ConstraintLayout) root,
                    actionButton,
                    titleText,
                    iconImage,
                    subtitleText,
                    detailText,
                    contentFrame,
                    contentLayout,
                    thumbnailImage,
                    labelText,
                    statusIcon,
                    captionText,
                    infoLayout,
                    leftIcon,
                    rightIcon,
                    badgeFrame,
                    recyclerList,
                    closeImage,
                    menuText,
                    menuIcon,
                    valueText,
                    coverImage,
                    amountText,
                    actionsLayout,
                    badgeText);
        }

        // Turns the saved ID into a package:type/name string so the message is readable.
        String missingId = root.getResources().getResourceName(id);
        // Only the first missing view is reported, even when later ones are absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
