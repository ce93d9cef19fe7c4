// Stand-in for ffmpeg-kit's MediaInformation (ffmpeg-kit is not served here): the probed streams.
package com.arthenica.ffmpegkit;

import java.util.List;

public final class MediaInformation {
    private final List<StreamInformation> streams;

    MediaInformation(List<StreamInformation> streams) {
        this.streams = streams;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}
