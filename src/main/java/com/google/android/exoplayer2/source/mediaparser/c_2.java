/*
 * Wraps four single platform calls in static methods: an output configuration's hash, HTML parsing
 * into styled text, a system pointer icon lookup, and completing a future.
 */
package com.google.android.exoplayer2.source.mediaparser;

import android.content.Context;
import android.hardware.camera2.params.OutputConfiguration;
import android.text.Html;
import android.text.Spanned;
import android.view.PointerIcon;

import java.util.concurrent.CompletableFuture;

public final class c_2 {
    public static int a(OutputConfiguration outputConfiguration) {
        return outputConfiguration.hashCode();
    }

    public static Spanned e(String html) {
        return Html.fromHtml(html, 0);
    }

    public static PointerIcon f(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }

    public static void l(CompletableFuture completableFuture, Object value) {
        // The boolean result is dropped, and if the future was already done, the value is ignored.
        completableFuture.complete(value);
    }
}
