// Stand-in for ffmpeg-kit's FFprobeKit (ffmpeg-kit is not served here). It probes with Android's
// MediaMetadataRetriever instead of ffprobe: one video stream with width, height and, when the file
// has one, a rotation in side_data_list. A file that cannot be read gives no media information (null).
package com.arthenica.ffmpegkit;

import android.media.MediaMetadataRetriever;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    public static MediaInformationSession getMediaInformation(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            JSONObject stream = new JSONObject();
            putNumber(stream, "width", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            putNumber(stream, "height", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotation != null) {
                stream.put("side_data_list", new JSONArray().put(new JSONObject().put("rotation", Integer.parseInt(rotation))));
            }
            return new MediaInformationSession(new MediaInformation(Collections.singletonList(new StreamInformation(stream))));
        } catch (RuntimeException | JSONException e) {
            return new MediaInformationSession(null);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static void putNumber(JSONObject stream, String key, String value) throws JSONException {
        if (value != null) stream.put(key, Long.parseLong(value));
    }
}
