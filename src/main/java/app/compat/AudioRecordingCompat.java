/*
 * Static forwarders that read a recording's client audio session id and an AudioRecord timestamp,
 * returning the platform results unchanged.
 */
package app.compat;

import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.AudioTimestamp;

public final class AudioRecordingCompat {
    public static int getClientAudioSessionId(AudioRecordingConfiguration config) { return LocaleCompat.getClientAudioSessionId(config); }
    public static int getTimestamp(AudioRecord calleeObject, AudioTimestamp timestamp, int timebase) { return calleeObject.getTimestamp(timestamp, timebase); }
}
