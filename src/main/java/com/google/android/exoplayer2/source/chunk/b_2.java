/*
 * Wraps single platform calls in static methods: reading fields of an ApplicationExitInfo,
 * querying MediaParser input length and seek points, setting MediaParser parameters by string key,
 * and toggling whether a Window fits system windows. Each is a pass-through with no state.
 */
package com.google.android.exoplayer2.source.chunk;

import android.app.ApplicationExitInfo;
import android.media.MediaParser;
import android.view.Window;

import java.util.ArrayList;

public final class b_2 {
    public static long c(ApplicationExitInfo applicationExitInfo) {
        // Proportional set size reported for the exited process, in kilobytes.
        return applicationExitInfo.getPss();
    }

    public static long d(MediaParser.InputReader inputReader) {
        // Yields -1 when the input's length is unknown.
        return inputReader.getLength();
    }

    public static long f(MediaParser.SeekPoint seekPoint) {
        return seekPoint.timeMicros;
    }

    public static MediaParser.SeekPoint i() {
        // The start seek point, at time and position zero.
        return MediaParser.SeekPoint.START;
    }

    public static String j(ApplicationExitInfo applicationExitInfo) {
        return applicationExitInfo.toString();
    }

    public static void m(MediaParser mediaParser, Boolean value) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", value);
    }

    public static void n(MediaParser mediaParser, Object value) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", value);
    }

    /**
     * Same key as n, but typed to take a list of formats.
     */
    public static void o(MediaParser mediaParser, ArrayList formats) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", formats);
    }

    public static void p(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static String q(ApplicationExitInfo applicationExitInfo) {
        return applicationExitInfo.getProcessName();
    }

    public static void r(MediaParser mediaParser, Boolean value) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreSpliceInfoStream", value);
    }

    /**
     * Reverses p by letting the window fit system windows again.
     */
    public static void s(Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    public static void t(MediaParser mediaParser, Boolean value) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAacStream", value);
    }
}
