// Stand-in for ffmpeg-kit's MediaInformationSession (ffmpeg-kit is not served here).
package com.arthenica.ffmpegkit;

public final class MediaInformationSession {
    private final MediaInformation mediaInformation;

    MediaInformationSession(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
