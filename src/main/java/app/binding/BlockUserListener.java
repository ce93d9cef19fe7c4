/*
 * Inflates a layout rooted in a CoordinatorLayout and exposes its parts as typed fields: four
 * sections wrapped by sub-bindings and one RecyclerView. The constructor is private, so the static
 * inflate is the only way to get an instance. It finds each child by ID in a fixed order and binds
 * each section as soon as its view is found. It then either returns a fully populated binding or
 * throws naming the first ID that was absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
public final class BlockUserListener implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final MultiViewBinding appBarSection;
    @NonNull
    public final IncludedRowBinding contentSection;
    @NonNull
    public final MultiViewBinding headerSection;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MultiViewBinding footerSection;
    /**
     * Three parameters share the MultiViewBinding type and are positional, so swapping two of them
     * still compiles but crosses the sections.
     */
    private BlockUserListener(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull MultiViewBinding appBarSection,
            @NonNull IncludedRowBinding contentSection,
            @NonNull MultiViewBinding headerSection,
            @NonNull MultiViewBinding footerSection,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.appBarSection = appBarSection;
        this.contentSection = contentSection;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BlockUserListener inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout parameters, and the caller must
        // attach getRoot() itself.
        View root = inflater.inflate(2131558474, parent, false);
        // Updated before every lookup so that, once a break leaves the labelled block, it holds
        // the ID that came back null.
        int id;
        missingId: {
            id = 2131361950;
            View appBarSection = ViewBindings.findChildViewById(root, 2131361950);
            if (appBarSection == null) {
                break missingId;
            }
            MultiViewBinding binding0 = MultiViewBinding.bindCollapsing(appBarSection);

            id = 2131362201;
            View contentSection = ViewBindings.findChildViewById(root, 2131362201);
            if (contentSection == null) {
                break missingId;
            }
            IncludedRowBinding binding1 = IncludedRowBinding.bind(contentSection);

            id = 2131362215;
            View headerSection = ViewBindings.findChildViewById(root, 2131362215);
            if (headerSection == null) {
                break missingId;
            }
            MultiViewBinding binding2 = MultiViewBinding.bindImage(headerSection);

            id = 2131362455;
            View footerSection = ViewBindings.findChildViewById(root, 2131362455);
            if (footerSection == null) {
                break missingId;
            }
            MultiViewBinding binding3 = MultiViewBinding.bindText(footerSection);

            id = 2131362720;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131362720);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast throws ClassCastException if
            // the layout's top view is not a CoordinatorLayout.
            return new BlockUserListener(
                    (CoordinatorLayout) root,
                    binding0,
                    binding1,
                    binding2,
                    binding3,
                    recyclerView);
        }

        // Converts the saved ID to its resource name for the message; IDs after the missing one
        // are never checked.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
