/*
 * Wraps a view and an optional second view, along with an int kind, and presents the main view as
 * different widget types through casts made at call time. Nothing is checked when the wrapper is
 * built, so a type mismatch shows up only as a ClassCastException when an accessor is called.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ViewWrapper implements ViewBinding {
    public final int kind;
    private final View view;
    public final View secondaryView;

    public ViewWrapper(View view, View secondaryView, int kind) {
        this.kind = kind;
        this.view = view;
        this.secondaryView = secondaryView;
    }

    @Override
    public final TextView getRoot() {
        return (TextView) view;
    }

    public final AppCompatTextView asAppCompatTextView() {
        return (AppCompatTextView) view;
    }

    public final ConstraintLayout asConstraintLayout() {
        // Both branches make the same cast, so the result does not depend on kind.
        switch (kind) {
            case 0: {
                return (ConstraintLayout) view;
            }
            default: {
                return (ConstraintLayout) view;
            }
        }
    }

    public final RecyclerView asRecyclerView() {
        return (RecyclerView) view;
    }
}
