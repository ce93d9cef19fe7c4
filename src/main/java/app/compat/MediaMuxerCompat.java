/*
 * Opens a MediaMuxer on an already open file descriptor with the given output format. An
 * IOException from the constructor propagates to the caller.
 */
package app.compat;

import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public final class MediaMuxerCompat {
    public static MediaMuxer createMediaMuxer(FileDescriptor fd, int format) throws IOException {
        return new MediaMuxer(fd, format);
    }
}
