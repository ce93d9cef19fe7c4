/*
 * Static one-call forwarders for PlaybackMetrics.Builder setters and session reporting, building
 * and reading ContentInfo, notification big-picture style, and picture-in-picture and
 * render-effect settings. The metrics setters only change the builder: the values reach the
 * session only when a built PlaybackMetrics is passed to reportPlaybackMetrics. Some methods fix
 * their value instead of taking a parameter.
 */
package app.compat;

import android.app.Notification;
import android.app.PictureInPictureParams;
import android.graphics.RenderNode;
import android.graphics.drawable.Icon;
import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.View;

public final class ContentInfoCompat {
    /**
     * The LogSessionId returned here is the type PlaybackMetricsCompat.setLogSessionId accepts.
     */
    public static LogSessionId getSessionId(PlaybackSession session) { return session.getSessionId(); }
    public static int getFlags(ContentInfo contentInfo) { return contentInfo.getFlags(); }
    public static ContentInfo buildContentInfo(ContentInfo.Builder builder) { return builder.build(); }
    public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) { bigPictureStyle.bigPicture(icon); }
    /**
     * Always enables seamless resize; no parameter here can turn it off.
     */
    public static void setSeamlessResizeEnabled(PictureInPictureParams.Builder builder) { builder.setSeamlessResizeEnabled(true); }
    /**
     * Passing null removes any render effect on the node.
     */
    public static void clearRenderEffect(RenderNode renderNode) { renderNode.setRenderEffect(null); }
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int type) { builder.setPlaybackType(type); }
    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long networkTransferDuration) { builder.setNetworkTransferDurationMillis(networkTransferDuration); }
    /**
     * Expects an already built object, for example one from
     * PlaybackMetricsCompat.buildPlaybackMetrics.
     */
    public static void reportPlaybackMetrics(PlaybackSession session, PlaybackMetrics metrics) { session.reportPlaybackMetrics(metrics); }
    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) { builder.setLinkUri(linkUri); }
    public static void setOnReceiveContentListener(View view, String[] mimeTypes) {
        // A null listener resets the view to its default behaviour.
        view.setOnReceiveContentListener(mimeTypes, null);
    }
    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) { builder.setDrmType(drmType); }
    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int videoFramesDropped) { builder.setVideoFramesDropped(videoFramesDropped); }
    public static void setStreamSource(PlaybackMetrics.Builder builder, int source) { builder.setStreamSource(source); }
}
