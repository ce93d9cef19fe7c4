// Stand-in for ffmpeg-kit's StreamInformation (ffmpeg-kit is not served here): one stream's properties
// as ffprobe's JSON names them; a missing property reads as null.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public final class StreamInformation {
    private final JSONObject properties;

    StreamInformation(JSONObject properties) {
        this.properties = properties;
    }

    public Long getNumberProperty(String key) {
        return properties.has(key) ? properties.optLong(key) : null;
    }

    public JSONObject getAllProperties() {
        return properties;
    }
}
