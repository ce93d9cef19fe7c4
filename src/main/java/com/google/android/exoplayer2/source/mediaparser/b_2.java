/*
 * Wraps platform constants and calls in static methods: BlendMode getters each return one fixed
 * enum constant, and MediaFormat getters read one key with a per-key default. The rest open a
 * typed image asset, create an ImageWriter, and set or clear the notification delegate, each as a
 * single pass-through with no shared state.
 */
package com.google.android.exoplayer2.source.mediaparser;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.BlendMode;
import android.media.ImageWriter;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import java.io.FileNotFoundException;

public final class b_2 {
    public static BlendMode A() {
        return BlendMode.LUMINOSITY;
    }

    public static BlendMode B() {
        return BlendMode.DST;
    }

    public static BlendMode C() {
        return BlendMode.SRC_IN;
    }

    public static BlendMode D() {
        return BlendMode.SRC_OUT;
    }

    public static int a(MediaFormat mediaFormat) {
        // An absent encoding yields -1, as do sample-rate and color-range below.
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static long b(MediaFormat mediaFormat) {
        // An absent offset yields Long.MAX_VALUE, so any real offset compares below it.
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static AssetFileDescriptor d(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Asks the provider for the URI as any image type, with the bundle as options and no
        // cancellation signal, and throws FileNotFoundException when nothing can be opened.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static BlendMode e() {
        return BlendMode.CLEAR;
    }

    public static ImageWriter f(Surface surface, int maxImages, int format) {
        // Creates a writer that can dequeue up to maxImages images in the given format for the
        // surface.
        return ImageWriter.newInstance(surface, maxImages, format);
    }

    public static void h(NotificationManager notificationManager) {
        // Lets that package post notifications on this app's behalf; o revokes this by passing
        // null.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static int m(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static BlendMode n() {
        return BlendMode.SRC;
    }

    public static void o(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static BlendMode p() {
        return BlendMode.SRC_ATOP;
    }

    public static BlendMode q() {
        return BlendMode.PLUS;
    }

    public static BlendMode r() {
        return BlendMode.SCREEN;
    }

    public static BlendMode s() {
        return BlendMode.DARKEN;
    }

    public static BlendMode t() {
        return BlendMode.COLOR_DODGE;
    }

    public static int u(MediaFormat mediaFormat) {
        // An absent padding yields 0 rather than -1.
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static BlendMode v() {
        return BlendMode.SOFT_LIGHT;
    }

    public static int w(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("color-range", -1);
    }

    public static BlendMode x() {
        return BlendMode.EXCLUSION;
    }

    public static BlendMode y() {
        return BlendMode.HUE;
    }

    public static BlendMode z() {
        return BlendMode.COLOR;
    }
}
