/*
 * Holds stateless helpers in a companion object and lets an instance serve both as an HLS
 * extractor factory and as a creator of DefaultTrackSelector.Parameters from a Bundle. Both
 * overrides only forward their arguments to static factories, so an instance carries no state. The
 * companion merges two camera configurations into a new h0_2, tests animation timing, does small
 * integer arithmetic, builds Firebase field descriptors, concatenates strings and fills maps.
 */
package app.support

import android.net.Uri
import android.os.Bundle
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.c0_2
import androidx.camera.core.impl.h0_2
import androidx.compose.runtime.m_2
import androidx.fragment.app.Fragment
import animation.Animation
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.gms.measurement.internal.zzge
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import layout.LayoutHolder
import layout.LayoutPolicy

class MiscUtils : HlsExtractorFactory, Bundleable.Creator<DefaultTrackSelector.Parameters> {

    companion object {
        fun mergeConfigs(config1: Config?, config2: Config?): h0_2 {
            if (config1 == null && config2 == null) {
                return h0_2.E()
            }
            val builder = if (config2 != null) c0_2.H(config2) else c0_2.G()
            if (config1 != null) {
                val keys = config1.c()
                for (key in keys) {
                    @Suppress("UNCHECKED_CAST")
                    val option = key as Config.a_2<Any?>
                    builder.I(option, config1.e(option), config1.a(option))
                }
            }
            return h0_2.F(builder)
        }
        /**
         * Reaching the end counts as done: a duration equal to durationNanos returns true, as does
         * 500 against 400.
         */
        fun hasReachedTime(timing: Animation, duration: Long): Boolean {
            return duration >= timing.durationNanos()
        }
        /**
         * toBits gives the raw IEEE 754 bits, so 0.0f and -0.0f give different results, and the
         * Int arithmetic wraps silently on overflow.
         */
        fun combineHash(bits: Float, offset: Int, factor: Int): Int = (bits.toBits() + offset) * factor
        /**
         * Multiplying before dividing keeps precision until the single truncating division: 7 × 3
         * / 2 + 1 = 21 / 2 + 1 = 10 + 1 = 11. A zero denominator throws ArithmeticException.
         */
        fun scaleAndOffset(numerator: Int, factor: Int, denominator: Int, offset: Int): Int =
            (numerator * factor) / denominator + offset
        /**
         * toString on a null String yields the text null, so a null s counts as length 4, and a
         * null s with offset 2 gives 6.
         */
        fun lengthWithOffset(s: String?, offset: Int): Int = s.toString().length + offset
        /**
         * Builds a protobuf tag property with AtProtobuf, attaches it to the descriptor builder
         * and then builds the descriptor.
         */
        fun withTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
            builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
        /**
         * capacity only sets the starting buffer size, so longer text still fits. A negative
         * capacity throws NegativeArraySizeException, and the same holds for concatStrings and
         * createBuilder.
         */
        fun concatStringInt(capacity: Int, s: String?, i: Int): String =
            StringBuilder(capacity).append(s).append(i).toString()
        fun concatStrings(capacity: Int, s1: String?, s2: String?): String =
            StringBuilder(capacity).append(s1).append(s2).toString()
        fun concatMixed(s1: String, num1: Int, s2: String?, num2: Int, s3: String?): String =
            StringBuilder(s1).append(num1).append(s2).append(num2).append(s3).toString()
        fun concatLong(s1: String, l: Long): String = StringBuilder(s1).append(l).toString()
        fun concatUri(s1: String, uri: Uri?): String = StringBuilder(s1).append(uri).toString()
        fun concatFragment(s1: String, fragment: Fragment?, s2: String?): String =
            StringBuilder(s1).append(fragment).append(s2).toString()
        fun concatPair(s1: String?, s2: String?): String = s1 + s2
        fun concatThree(s1: String, s2: String?, s3: String?): String =
            StringBuilder(s1).append(s2).append(s3).toString()
        /**
         * As with the other append helpers here, the caller's builder keeps the appended text and
         * the return is a snapshot of all of it.
         */
        fun appendIntChar(sb: StringBuilder, value: Int, c: Char): String {
            sb.append(value); sb.append(c); return sb.toString()
        }
        fun appendLongString(sb: StringBuilder, value: Long, s: String?): String {
            sb.append(value); sb.append(s); return sb.toString()
        }
        fun appendTwo(sb: StringBuilder, s1: String?, s2: String?): String {
            sb.append(s1); sb.append(s2); return sb.toString()
        }
        fun appendThree(sb: StringBuilder, s1: String?, s2: String?, s3: String?): String {
            sb.append(s1); sb.append(s2); sb.append(s3); return sb.toString()
        }
        fun appendBoolChar(sb: StringBuilder, value: Boolean, c: Char): String {
            sb.append(value); sb.append(c); return sb.toString()
        }
        fun createBuilder(capacity: Int, s1: String?, s2: String?, s3: String?, s4: String?): StringBuilder {
            return StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4)
        }
        fun createMixedBuilder(s1: String, num1: Int, s2: String?, num2: Int, s3: String?): StringBuilder {
            return StringBuilder(s1).append(num1).append(s2).append(num2).append(s3)
        }
        fun createPairBuilder(s1: String?, s2: String?): StringBuilder {
            return StringBuilder().append(s1).append(s2)
        }
        /**
         * Each value comes before its key in the parameter list. The puts run in order, so a
         * repeated key keeps the later value: if key1 equals key3, value3 survives.
         */
        fun putAllEntries(
            value1: Int,
            map: HashMap<String?, Int>,
            key1: String?,
            value2: Int,
            key2: String?,
            value3: Int,
            key3: String?,
            value4: Int,
            key4: String?
        ) {
            map[key1] = value1
            map[key2] = value2
            map[key3] = value3
            map[key4] = value4
        }
        fun fail(value: Any?, first: Int, second: Int, third: Int) {
            throw NullPointerException()
        }
        fun logMessage(app: zzge, msg: String?) {
            app.zzaA().zzk().zza(msg)
        }
        /**
         * Returns nothing, so the caller reads the result from sb.
         */
        fun appendFour(sb: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?) {
            sb.append(s1)
            sb.append(s2)
            sb.append(s3)
            sb.append(s4)
        }
        // The non-null parameter types make the null checks on entry.
        fun checkNotNulls(
            holder: LayoutHolder,
            holderName: String,
            state: m_2,
            stateName: String,
            policy: LayoutPolicy,
            policyName: String
        ) { }
    }

    /**
     * Forwards every argument unchanged to MediaParserHlsMediaChunkExtractor.a and returns its
     * result as it is.
     */
    override fun createExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format>?,
        timestampAdjuster: TimestampAdjuster,
        response: Map<String, List<String>>,
        inputEInput: ExtractorInput,
        playerId: PlayerId
    ): HlsMediaChunkExtractor? {
        return MediaParserHlsMediaChunkExtractor.a(
            uri,
            format,
            muxedCaptionFormats,
            timestampAdjuster,
            response,
            inputEInput,
            playerId
        )
    }

    /**
     * Leaves Bundle decoding entirely to DefaultTrackSelector.Parameters.a.
     */
    override fun fromBundle(bundle: Bundle): DefaultTrackSelector.Parameters {
        return DefaultTrackSelector.Parameters.a(bundle)
    }
}
