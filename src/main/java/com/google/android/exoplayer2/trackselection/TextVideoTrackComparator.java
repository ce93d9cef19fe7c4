/*
 * Compares track selections or VideoTrackInfo objects through one raw Comparator, with the kind
 * given at construction choosing the static method in DefaultTrackSelector that decides the order.
 */
package com.google.android.exoplayer2.trackselection;

import java.util.Comparator;
import java.util.List;

public final class TextVideoTrackComparator implements Comparator {
    public final int kind;

    public TextVideoTrackComparator(int i) {
        this.kind = i;
    }

    @Override 
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.TextTrackInfo.compareSelections((List) obj, (List) obj2);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            // Every kind besides 0 and 1 falls through to this comparison of VideoTrackInfo
            // objects.
            default:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
        }
    }
}
