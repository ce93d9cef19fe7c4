/*
 * Puts five comparisons behind one raw Comparator, selected by the kind fixed at construction;
 * compare just casts its arguments and hands them to a static method of DefaultTrackSelector or
 * BaseTrackSelection, so callers must pass the types that kind expects or get a
 * ClassCastException.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

import java.util.Comparator;
import java.util.List;

public final class AudioVideoFormatComparator implements Comparator {
    public final int kind;

    public AudioVideoFormatComparator(int i) {
        this.kind = i;
    }

    @Override 
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) obj, (List) obj2);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 2:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 3:
                return BaseTrackSelection.a((Format) obj, (Format) obj2);
            default:
                // Any kind outside 0 to 3, negatives included, lands here and expects Integer
                // arguments.
                return DefaultTrackSelector.f((Integer) obj, (Integer) obj2);
        }
    }
}
