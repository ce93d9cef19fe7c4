// Stand-in for ffmpeg-kit's FFmpegSession (ffmpeg-kit is not served here): the command and its return code.
package com.arthenica.ffmpegkit;

public final class FFmpegSession {
    private final String command;
    private final ReturnCode returnCode;

    FFmpegSession(String command, ReturnCode returnCode) {
        this.command = command;
        this.returnCode = returnCode;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    @Override
    public String toString() {
        return "FFmpegSession{command=" + command + ", returnCode=" + returnCode + "}";
    }
}
