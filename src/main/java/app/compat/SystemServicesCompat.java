/*
 * Static forwarders for LocaleList access, Locale to ULocale conversion, pointer icons,
 * drag-and-drop permissions and a MediaCodec encryption pattern. Results come straight from the
 * platform calls.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.icu.util.ULocale;
import android.media.MediaCodec;
import android.os.LocaleList;
import android.view.DragEvent;
import android.view.PointerIcon;

import java.util.Locale;

public final class SystemServicesCompat {
    public static int size(LocaleList localeList) { return localeList.size(); }
    public static ULocale toULocale(Locale locale) { return ULocale.forLocale(locale); }
    public static PointerIcon getSystemPointerIcon(Context context)
    {
        // Always returns the default pointer, unlike LocaleCompat.getSystemPointerIconById, which
        // takes the icon type.
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT);
    }
    public static String localeListToString(LocaleList localeList) { return localeList.toString(); }
    public static Locale getLocale(LocaleList localeList, int position) { return localeList.get(position); }

    public static void requestDragAndDropPermissions(Activity activity, DragEvent event) {
        // The permissions object returned by the activity is discarded.
        activity.requestDragAndDropPermissions(event);
    }

    public static void setPattern(MediaCodec.CryptoInfo.Pattern pattern, int blocksToEncrypt, int blocksToSkip) {
        // Sets the encrypted and clear block counts. For example, 1 and 9 means one encrypted
        // block, then nine clear blocks, repeating.
        pattern.set(blocksToEncrypt,blocksToSkip);
    }

    public static PointerIcon createPointerIcon(Bitmap bitmap, float hotSpotX, float hotSpotY)
    {
        return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
    }
}
