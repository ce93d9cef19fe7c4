/*
 * Static forwarders for LocaleList and ULocale handling, the default locale list, pointer icons, a
 * recording's client session id and an accessibility flag. setDefaultLocales replaces the list
 * that getDefaultLocales then returns. The other methods read or set values on the object passed
 * in.
 */
package app.compat;

import android.content.Context;
import android.content.res.Resources;
import android.icu.util.ULocale;
import android.media.AudioRecordingConfiguration;
import android.os.LocaleList;
import android.view.PointerIcon;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Locale;

public final class LocaleCompat {
    public static boolean isLocaleListEmpty(LocaleList localeList) { return localeList.isEmpty(); }
    public static int getClientAudioSessionId(AudioRecordingConfiguration recording) { return recording.getClientAudioSessionId(); }
    public static int localeListHashCode(LocaleList localeList) { return localeList.hashCode(); }
    public static ULocale addLikelySubtags(ULocale uLocale) { return ULocale.addLikelySubtags(uLocale); }
    public static LocaleList getAdjustedDefaultLocales() { return LocaleList.getAdjustedDefault(); }
    public static LocaleList getDefaultLocales() { return LocaleList.getDefault(); }
    public static LocaleList forLanguageTags(String languageTags) { return LocaleList.forLanguageTags(languageTags); }

    /**
     * The argument order is reversed from PointerIcon.getSystemIcon: the icon type comes first,
     * then the context.
     */
    public static PointerIcon getSystemPointerIconById(int systemIcon, Context context) {
        return PointerIcon.getSystemIcon(context, systemIcon);
    }

    public static PointerIcon loadPointerIcon(Resources resources, int pointerAnchorIconId) {
        return PointerIcon.load(resources, pointerAnchorIconId);
    }

    public static String getScript(ULocale from)
    {
        return from.getScript();
    }
    public static String getLanguageTags(LocaleList localeList) { return localeList.toLanguageTags(); }
    /**
     * Reads index 0. On an empty list LocaleList.get yields null rather than throwing, so callers
     * can check isLocaleListEmpty first.
     */
    public static Locale getFirstLocale(LocaleList localeList) { return localeList.get(0); }
    public static void setDefaultLocales(LocaleList locales) { LocaleList.setDefault(locales); }
    public static void setImportantForAccessibility(AccessibilityNodeInfo info)
    {
        // Always marks the node as important; there is no way to clear the flag here.
        info.setImportantForAccessibility(true);
    }

    /**
     * The arguments are reversed: obj is compared through localeList.equals, so localeList must be
     * non-null while obj may be null.
     */
    public static boolean localeListEquals(Object obj, LocaleList localeList) { return localeList.equals(obj); }
}
