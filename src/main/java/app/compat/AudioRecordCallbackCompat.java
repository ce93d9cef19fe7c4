/*
 * Static forwarders that register and unregister an AudioManager.AudioRecordingCallback on an
 * AudioRecord and that report whether a recording configuration's client is silenced.
 */
package app.compat;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;

import java.util.concurrent.Executor;

public final class AudioRecordCallbackCompat {
    public static void unregisterRecordingCallback(AudioRecord calleeObject, AudioManager.AudioRecordingCallback cb) { calleeObject.unregisterAudioRecordingCallback(cb); }
    public static void registerRecordingCallback(AudioRecord calleeObject, Executor executor, AudioManager.AudioRecordingCallback cb) { calleeObject.registerAudioRecordingCallback(executor, cb); }
    /**
     * Delegates to RenderNodeCompat.isClientSilenced, which reads config.isClientSilenced().
     */
    public static boolean isClientSilenced(AudioRecordingConfiguration config) { return RenderNodeCompat.isClientSilenced(config); }
}
