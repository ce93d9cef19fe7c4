/*
 * Static forwarders for display-cutout insets, animated and decoded images, icons, views and
 * static-layout line spacing, plus a delayed retry post on a Handler. Most methods return the
 * platform value as is, while a few fix an argument to a constant.
 */
package app.compat;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Handler;
import android.text.StaticLayout;
import android.view.DisplayCutout;
import android.view.View;

public final class DisplayCutoutCompat {
    public static int getSafeInsetBottom(DisplayCutout cutout) { return cutout.getSafeInsetBottom(); }
    public static int getSafeInsetTop(DisplayCutout cutout) { return cutout.getSafeInsetTop(); }
    public static int getIntrinsicWidth(AnimatedImageDrawable drawable) { return drawable.getIntrinsicWidth(); }

    public static int getCutoutHashCode(DisplayCutout cutout) {
        return cutout.hashCode();
    }

    public static Uri getUri(Icon icon) {
        return icon.getUri();
    }

    public static boolean postRetry(Handler handler, Runnable retryRunnable) {
        // Queues retryRunnable to run after 500 ms under the token "retry_token", so it can later
        // be removed by that token. Returns false if the runnable could not be queued, for example
        // when the looper is exiting.
        return handler.postDelayed(retryRunnable, "retry_token", 500L);
    }

    public static View requireViewById(int id, View view) {
        return view.requireViewById(id);
    }

    public static String getResPackage(Icon icon) {
        return icon.getResPackage();
    }

    public static void setOutlineAmbientShadowColor(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    /**
     * Always selects MEMORY_POLICY_LOW_RAM; the caller cannot choose another policy here.
     */
    public static void setMemorySizePolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void stop(AnimatedImageDrawable drawable) {
        drawable.stop();
    }

    public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useLineSpacingFromFallbacks) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
    }
}
