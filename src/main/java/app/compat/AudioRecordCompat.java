/*
 * Static steps for building an AudioRecord: create a builder, set its source, format and buffer
 * size, then build. The setters change the builder passed in and return nothing.
 */
package app.compat;

import android.media.AudioFormat;
import android.media.AudioRecord;

/**
 * Audio source and buffer size go through TextLayoutCompat; format and build call the builder
 * directly.
 */
public final class AudioRecordCompat {
    /**
     * Setters applied to the builder after this call do not affect the AudioRecord returned here.
     */
    public static AudioRecord buildAudioRecord(AudioRecord.Builder audioRecordingBuilder) { return audioRecordingBuilder.build(); }
    public static AudioRecord.Builder createAudioRecordBuilder() { return new AudioRecord.Builder(); }
    public static void setAudioFormat(AudioRecord.Builder builder, AudioFormat format) { builder.setAudioFormat(format); }
    public static void setAudioSourceId(AudioRecord.Builder builder, int audioSource) { TextLayoutCompat.setAudioSource(builder ,audioSource); }
    public static void setBufferSize(AudioRecord.Builder builder, int bufferSizeInBytes) { TextLayoutCompat.setBufferSizeInBytes(builder, bufferSizeInBytes); }
}
