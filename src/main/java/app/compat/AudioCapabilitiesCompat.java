/*
 * Static forwarders for MediaCodecInfo.AudioCapabilities channel-count queries and for setting a
 * Context on an AudioRecord.Builder.
 */
package app.compat;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.util.Range;

public final class AudioCapabilitiesCompat {
    public static Range<Integer>[] getInputChannelCountRanges(MediaCodecInfo.AudioCapabilities capabilities) { return capabilities.getInputChannelCountRanges(); }
    public static int getMinInputChannelCount(MediaCodecInfo.AudioCapabilities capabilities) { return capabilities.getMinInputChannelCount(); }
    /**
     * Goes through PlaybackMetricsCompat.setContext, which calls builder.setContext.
     */
    public static void setContext(AudioRecord.Builder builder, Context verifyContext) { PlaybackMetricsCompat.setContext(builder, verifyContext); }
}
