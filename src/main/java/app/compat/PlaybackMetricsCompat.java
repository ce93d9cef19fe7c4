/*
 * Static forwarders for building and reporting playback metrics, ContentInfo fields, notification
 * big-picture options, picture-in-picture and job settings, an AudioRecord context and a DRM log
 * session id. Metric values collect on a PlaybackMetrics.Builder and become an object through
 * buildPlaybackMetrics. That object is then sent through a session from createPlaybackSession
 * using ContentInfoCompat.reportPlaybackMetrics. A few methods fix their value instead of taking
 * one.
 */
package app.compat;

import android.app.Notification;
import android.app.PictureInPictureParams;
import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaDrm;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;

public final class PlaybackMetricsCompat {
    public static int getSource(ContentInfo contentInfo) { return contentInfo.getSource(); }
    public static ClipData getClip(ContentInfo contentInfo) { return contentInfo.getClip(); }
    public static PlaybackMetrics buildPlaybackMetrics(PlaybackMetrics.Builder builder) { return builder.build(); }
    /**
     * Each call creates a new session with its own LogSessionId.
     */
    public static PlaybackSession createPlaybackSession(MediaMetricsManager mediaMetricsManager) { return mediaMetricsManager.createPlaybackSession(); }
    public static void setContentDescription(Notification.BigPictureStyle bigPictureStyle, CharSequence contentDescription) { bigPictureStyle.setContentDescription(contentDescription); }
    public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean show) { bigPictureStyle.showBigPictureWhenCollapsed(show); }
    /**
     * Always turns off automatic entry into picture-in-picture.
     */
    public static void disableAutoEnter(PictureInPictureParams.Builder builder) { builder.setAutoEnterEnabled(false); }
    /**
     * Always marks the job as expedited; there is no way to clear it here.
     */
    public static void setExpedited(JobInfo.Builder builder) { builder.setExpedited(true); }
    /**
     * Also reached through AudioCapabilitiesCompat.setContext.
     */
    public static void setContext(AudioRecord.Builder builder, Context context) { builder.setContext(context); }
    /**
     * Ties the DRM playback component to a session id, such as one from
     * ContentInfoCompat.getSessionId.
     */
    public static void setLogSessionId(MediaDrm.PlaybackComponent playbackComponent, LogSessionId logSessionId) { playbackComponent.setLogSessionId(logSessionId); }
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long mediaDurationMillis) { builder.setMediaDurationMillis(mediaDurationMillis); }
    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytesRead) { builder.setNetworkBytesRead(bytesRead); }
    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) { builder.setStreamType(streamType); }
    public static void setFlags(ContentInfo.Builder builder, int flags) { builder.setFlags(flags); }
    /**
     * Passing null removes any render effect on the view. ContentInfoCompat.clearRenderEffect does
     * the same for a RenderNode.
     */
    public static void clearRenderEffect(View view) { view.setRenderEffect(null); }
    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int videoFramesPlayed) { builder.setVideoFramesPlayed(videoFramesPlayed); }
    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int audioUnderrunCount) { builder.setAudioUnderrunCount(audioUnderrunCount); }
    public static void setExtras(ContentInfo.Builder builder, Bundle extras) { builder.setExtras(extras); }
}
