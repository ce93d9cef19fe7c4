/*
 * Wraps single platform calls in static methods: setting MediaParser parameters by string key,
 * reading from an input reader, advancing a parser over its input, and one window-insets setting.
 * None holds state or checks arguments.
 */
package com.google.android.exoplayer2.source.chunk;

import android.media.MediaParser;
import android.view.WindowInsetsController;

import java.io.IOException;

public final class a_2 {
    /**
     * Returns how many bytes the reader actually placed into buffer at offset, which can be less
     * than length, or -1 at end of input.
     */
    public static int b(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws IOException {
        return inputReader.read(buffer, offset, length);
    }

    public static void i(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.mode", "hls");
    }

    /**
     * IOException raised while reading the input propagates to the caller.
     */
    public static void j(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        mediaParser.advance(seekableInputReader);
    }

    public static void k(MediaParser mediaParser, Boolean value) {
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", value);
    }

    public static void m(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void o(MediaParser mediaParser, Boolean value) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", value);
    }

    public static void p(MediaParser mediaParser, Boolean value) {
        mediaParser.setParameter("android.media.mediaparser.ignoreTimestampOffset", value);
    }
}
