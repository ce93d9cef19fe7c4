/*
 * Routes a raw compare call to one of four static comparisons in DefaultTrackSelector, chosen by
 * the kind fixed at construction; the arguments are cast unchecked, so mismatched types throw
 * ClassCastException.
 */
package com.google.android.exoplayer2.trackselection;

import java.util.Comparator;
import java.util.List;

public final class VideoIntegerComparator implements Comparator {
    public final int kind;

    public VideoIntegerComparator(int i) {
        this.kind = i;
    }

    @Override 
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) obj, (List) obj2);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 2:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            default:
                // Kinds other than 0, 1 and 2 reach this branch, which expects both arguments to
                // be Integer objects.
                return DefaultTrackSelector.a((Integer) obj, (Integer) obj2);
        }
    }
}
