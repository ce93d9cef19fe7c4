/*
 * Acts as a Bundleable.Creator whose fromBundle uses the kind set at construction to pick which of
 * two static factories rebuilds the object from the Bundle.
 */
package com.google.android.exoplayer2.trackselection;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class SelectionOverrideCreator implements Bundleable.Creator {
    public final int kind;

    public SelectionOverrideCreator(int i) {
        this.kind = i;
    }

    @Override 
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
            // Every kind except 0 takes this branch.
            default:
                return TrackSelectionOverride.a(bundle);
        }
    }
}
