/*
 * Static forwarder that returns an encoder's reported quality range unchanged.
 */
package app.compat;

import android.media.MediaCodecInfo;
import android.util.Range;

public final class EncoderCapabilitiesCompat {
    public static Range<Integer> getQualityRange(MediaCodecInfo.EncoderCapabilities capabilities) { return capabilities.getQualityRange(); }
}
