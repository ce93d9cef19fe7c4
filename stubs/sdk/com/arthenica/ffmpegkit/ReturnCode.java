// Stand-in for ffmpeg-kit's ReturnCode (ffmpeg-kit is not served here): 0 is success, 255 is cancel.
package com.arthenica.ffmpegkit;

/**
 * Unlike ffmpeg-kit's ReturnCode, this stub has no getValue() or isValueSuccess() accessors.
 */
public final class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;
    static final int ERROR = 1;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
