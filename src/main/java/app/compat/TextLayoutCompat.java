/*
 * Static forwarders, mostly for configuring StaticLayout.Builder, plus an AudioRecord.Builder's
 * source and buffer size, a media-location permission check, layer gravity and a spinner dropdown
 * theme. A builder comes from one of the obtainStaticLayout overloads and the setters then change
 * it in place. Only setLineSpacing returns the builder. The finished layout comes from the
 * builder's own build call, not from this class.
 */
package app.compat;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioRecord;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.ThemedSpinnerAdapter;

public final class TextLayoutCompat {
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for ACCESS_MEDIA_LOCATION.
     */
    public static int checkMediaLocationPermission(Context context) { return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION); }
    public static StaticLayout.Builder setLineSpacing(StaticLayout.Builder builder, float add, float mult) { return builder.setLineSpacing(add, mult); }
    public static StaticLayout.Builder obtainStaticLayout(CharSequence source, int start, int end, TextPaint paint, int width) { return StaticLayout.Builder.obtain(source, start, end, paint, width); }
    /**
     * Shorthand that always starts at index 0, so a bufEnd of 5 lays out the first five
     * characters.
     */
    public static StaticLayout.Builder obtainStaticLayout(CharSequence source, int bufEnd, TextPaint paint, int outerWidth)
    {
        return StaticLayout.Builder.obtain(source, 0, bufEnd, paint, outerWidth);
    }
    public static void setLayerGravity(LayerDrawable layerDrawable) {
        // Centres only the layer at index 1, the second layer; other layers keep their gravity.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }
    /**
     * Also used by AudioRecordCompat.setBufferSize.
     */
    public static void setBufferSizeInBytes(AudioRecord.Builder builder, int bufferSizeInBytes) { builder.setBufferSizeInBytes(bufferSizeInBytes); }
    public static void setEllipsizedWidth(StaticLayout.Builder builder, int i) { builder.setEllipsizedWidth(i); }
    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) { builder.setAlignment(alignment); }
    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) { builder.setTextDirection(textDirectionHeuristic); }
    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) { builder.setIncludePad(includePad); }
    public static void setDropDownViewTheme(ThemedSpinnerAdapter adapter, Resources.Theme dropDownViewTheme) { adapter.setDropDownViewTheme(dropDownViewTheme); }
    /**
     * Also used by AudioRecordCompat.setAudioSourceId.
     */
    public static void setAudioSource(AudioRecord.Builder builder, int audioSource) { builder.setAudioSource(audioSource); }
    public static void setHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency) { builder.setHyphenationFrequency(hyphenationFrequency); }
    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) { builder.setMaxLines(maxLines); }
}
