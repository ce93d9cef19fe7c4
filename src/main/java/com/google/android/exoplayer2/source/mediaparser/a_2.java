/*
 * Wraps platform constants and lookups in static methods: each BlendMode getter returns one fixed
 * enum constant, and each MediaFormat getter reads one key, falling back to a default when the key
 * is absent. Defaults differ by key, so callers must compare against the matching sentinel;
 * bindService is also wrapped with its arguments reordered.
 */
package com.google.android.exoplayer2.source.mediaparser;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BlendMode;
import android.media.MediaFormat;

import java.util.concurrent.Executor;

public final class a_2 {
    public static BlendMode A() {
        return BlendMode.SRC_OVER;
    }

    public static BlendMode B() {
        return BlendMode.DST_OVER;
    }

    public static BlendMode C() {
        return BlendMode.DST_IN;
    }

    public static BlendMode D() {
        return BlendMode.DST_OUT;
    }

    public static float a(MediaFormat mediaFormat) {
        // An absent ratio yields 1.0, meaning square pixels.
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int b(MediaFormat mediaFormat) {
        // An absent width yields -1, as do max-input-size, caption-service-number, color-standard
        // and color-transfer below.
        return mediaFormat.getInteger("width", -1);
    }

    public static int c(MediaFormat mediaFormat, String key) {
        // The caller picks the key, and an absent key yields 0.
        return mediaFormat.getInteger(key, 0);
    }

    public static BlendMode d() {
        return BlendMode.COLOR_BURN;
    }

    public static boolean k(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        // Parameters arrive as intent, connection, flags, executor, while the platform order is
        // intent, flags, executor, connection; true means the system is bringing up the service.
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    public static int l(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    public static BlendMode m() {
        return BlendMode.HARD_LIGHT;
    }

    public static BlendMode n() {
        return BlendMode.XOR;
    }

    public static BlendMode o() {
        return BlendMode.MODULATE;
    }

    public static BlendMode p() {
        return BlendMode.OVERLAY;
    }

    public static BlendMode q() {
        return BlendMode.LIGHTEN;
    }

    public static int r(MediaFormat mediaFormat) {
        // An absent rotation yields 0, as does encoder-delay below, so a real zero cannot be told
        // apart from a missing key.
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static BlendMode s() {
        return BlendMode.DIFFERENCE;
    }

    public static int t(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static BlendMode u() {
        return BlendMode.MULTIPLY;
    }

    public static int v(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    public static BlendMode w() {
        return BlendMode.SATURATION;
    }

    public static int x(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-standard", -1);
    }

    public static BlendMode y() {
        return BlendMode.DST_ATOP;
    }

    public static int z(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-transfer", -1);
    }
}
