/*
 * Holds stateless helpers in a companion object: typed readers of camera configuration keys,
 * animation timing, density conversions, checks that throw, log wrappers and StringBuilder
 * concatenation helpers. No state is shared between the helpers, so callers can use them in any
 * order. The class itself implements T_2.a_2. Its one override logs the object returned by b() and
 * then closes it. It logs an IllegalStateException instead of rethrowing it. Helpers that append
 * to a caller's StringBuilder leave that builder holding the grown text, as well as returning a
 * snapshot of it.
 */
package app.support

import android.os.Parcel
import android.util.Range
import androidx.camera.core.impl.A_2
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.Q_2
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.T_2
import androidx.camera.core.impl.l0_2
import androidx.camera.core.impl.u0_2
import androidx.compose.foundation.MutatePriority
import animation.AnimationVector
import animation.DurationBasedAnimation
import animation.VectorizedAnimation
import app.functions.BinaryFunction
import com.google.android.exoplayer2.util.Log
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import dispatch.Callback
import geometry.Density
import geometry.Offset
import geometry.TextUnit
import geometry.TextUnitType
import graphics.OffsetDefaults
import graphics.PathMath
import math.DimensionConverter
import scrolling.ScrollTarget

class CameraOptionUtils : T_2.a_2 {

    /**
     * A null imageProxy fails at !! with a NullPointerException, which the catch below does not
     * take. Only an IllegalStateException is caught and logged under the ImageCapture tag, whether
     * it comes from b() or from the close done by use.
     */
    override fun a(imageProxy: T_2?) {
        try {
            imageProxy!!.b().use { image ->
                android.util.Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: $image")
            }
        } catch (e: IllegalStateException) {
            android.util.Log.e("ImageCapture", "Failed to acquire latest image.", e)
        }
    }

    companion object {
        /**
         * Each reader below passes d a key constant and the value shown as its second argument.
         * The readers with !! turn a null result into a NullPointerException, while the others
         * hand null through to the caller.
         */
        fun getCameraOption(config: u0_2): A_2? = config.d(u0_2.m, null)
        fun getSessionOption(config: u0_2): SessionConfig.d_2? = config.d(u0_2.n, null)
        fun getSessionConfigOption(config: u0_2): SessionConfig? = config.d(u0_2.l, null)
        fun getCallbackOption(config: u0_2): A_2.b_2? = config.d(u0_2.o, null)
        fun getIntOption(config: u0_2): Int = config.d(u0_2.p, 0)!!
        fun getRectOption(config: u0_2): androidx.camera.core.r_2? = config.d(u0_2.q, null)
        fun getBooleanOption(config: u0_2): Boolean = config.d(u0_2.s, false)!!
        fun getRangeOption(config: u0_2, defaultValue: Range<Int>?): Range<Int>? = config.d(u0_2.r, defaultValue)
        fun getOptionInt(config: Q_2): Int = config.d(Q_2.f, 0)!!
        /**
         * Unlike its neighbours, this calls a with only the key and passes no fallback, and the !!
         * throws if the result is null.
         */
        fun getRequiredIntOption(config: Q_2): Int = config.a(Q_2.e)!!
        fun getListOption(config: Q_2): List<*>? = config.d(Q_2.k, null)
        fun getIntDefaultNegative(config: Q_2): Int = config.d(Q_2.g, -1)!!
        /**
         * This and the next four helpers all act on the object returned by config.b(), which they
         * fetch again on every call instead of keeping it.
         */
        fun containsOption(config: l0_2, option: Config.a_2<*>): Boolean = config.b().i(option)
        fun getOptionKeys(config: l0_2): Set<Config.a_2<*>?> = config.b().c()
        fun retrieveOptionValue(config: l0_2, option: Config.a_2<*>): Any? = config.b().a(option)
        fun insertOptionValue(config: l0_2, option: Config.a_2<*>, value: Any?): Any? = config.b().d(option, value)
        fun registerCallback(config: l0_2, callback: Callback<*>) {
            config.b().g(callback)
        }

        /**
         * The three vectors are ignored. The result is delay plus duration in milliseconds, scaled
         * by 1,000,000: a 100 ms delay with a 300 ms duration gives 400,000,000 ns.
         */
        fun calculateDurationNanos(
            animation: DurationBasedAnimation,
            initialValue: AnimationVector,
            targetValue: AnimationVector,
            initialVelocity: AnimationVector
        ): Long {
            return (animation.delayMillis() + animation.durationMillis()) * 1_000_000L
        }

        /**
         * Asks the animation for its full duration and then samples it at exactly that time, so
         * the result is the end value for these start, target and velocity vectors.
         */
        fun animateValue(
            animation: VectorizedAnimation,
            initialValue: AnimationVector,
            targetValue: AnimationVector,
            initialVelocity: AnimationVector
        ): AnimationVector {
            val playTime = animation.durationNanos(initialValue, targetValue, initialVelocity)
            return animation.valueAtTime(playTime, initialValue, targetValue, initialVelocity)
        }

        fun convertFloatToPx(value: Float, density: Density): Int {
            val px = density.toPx(value)
            // isInfinite is true for both positive and negative infinity, so either one maps to
            // Integer.MAX_VALUE, while finite values go to DimensionConverter.roundToInt.
            return if (px.isInfinite()) Integer.MAX_VALUE else DimensionConverter.roundToInt(px)
        }

        /**
         * The packed sp value is split into its unit type and its number, and check throws
         * IllegalStateException with the given message unless the type matches the constant. Font
         * scale is applied before density: 14 sp at fontScale 1.5 and density 2 gives 14 × 1.5 × 2
         * = 42 px.
         */
        fun spToPx(sp: Long, density: Density): Float {
            val unitType = TextUnit.type(sp)
            check(TextUnitType.isSame(unitType, 4294967296L)) { "Only Sp can convert to Px" }
            val value = TextUnit.value(sp)
            val fontScale = density.fontScale()
            val scaledSp = value * fontScale
            return scaledSp * density.density()
        }

        /**
         * Unless size equals Offset.unspecified(), x and y each go through density.toPx and are
         * repacked with PathMath.pack. The unspecified input maps to OffsetDefaults.unspecified()
         * without being converted.
         */
        fun unpackSize(size: Long, density: Density): Long {
            val offsetFlags = Offset.flags
            return if (size != Offset.unspecified()) {
                val x = density.toPx(Offset.getX(size))
                val y = density.toPx(Offset.getY(size))
                PathMath.pack(x, y)
            } else {
                val defaultsFlags = OffsetDefaults.flags
                OffsetDefaults.unspecified()
            }
        }

        /**
         * zzh.zzh is called with the name, count and args before indexing. The index itself is not
         * checked here, so an index outside args throws IndexOutOfBoundsException from the list.
         */
        fun getItemChecked(command: zzbl, count: Int, args: List<*>, index: Int): Any? {
            zzh.zzh(command.name, count, args)
            return args[index]
        }

        fun putIntegerEntries(
            map: HashMap<Int?, String?>,
            firstKey: Int?,
            firstValue: String?,
            secondKey: Int,
            secondValue: String?
        ): Int? {
            // Order matters when the two keys are equal: the second put overwrites the first,
            // leaving only secondValue. A null firstKey is accepted because HashMap allows one
            // null key.
            map[firstKey] = firstValue
            val boxedKey: Int? = secondKey
            map[boxedKey] = secondValue
            return boxedKey
        }

        fun startGroup(
            number: Number,
            element: androidx.compose.ui.c_2,
            elementName: String,
            composer: androidx.compose.runtime.a_2,
            key: Int
        ) {
            number.toInt()
            // Only key is passed on, to composer.s.
            composer.s(key)
        }

        fun failWithClass(a: Int, b: Int, cls: Class<*>?) {
            throw NullPointerException()
        }

        /**
         * Only null passes; any non-null argument raises ClassCastException.
         */
        fun checkIsNull(arg: Any?) {
            if (arg != null) {
                throw ClassCastException()
            }
        }

        fun fail(value: Any?) {
            throw NullPointerException()
        }

        /**
         * The string template renders a null suffix as the text null, so a message of "a" with a
         * null suffix logs anull through ExoPlayer's Log.w.
         */
        fun warnWithStrings(message: String, suffix: String?, tag: String?) {
            Log.w(tag, "$message$suffix")
        }

        fun warnWithInt(msg: String, intArg: Int, tag: String?) {
            Log.w(tag, "$msg$intArg")
        }

        /**
         * Suspends until scroll on the target returns, always at MutatePriority.Default, and hands
         * back whatever scroll returns.
         */
        suspend fun scrollDefault(scrollableState: ScrollTarget, scrollBlock: BinaryFunction<*, *, *>): Any? {
            return scrollableState.scroll(MutatePriority.Default, scrollBlock)
        }

        /**
         * Writes mode, then size, and returns an iterator so the caller can write the elements
         * afterwards. Parcel data is read back in sequence, so a reader must take mode, size and
         * the elements in that same order.
         */
        fun writeListIterator(parcel: Parcel, mode: Int, list: ArrayList<*>): Iterator<Any?> {
            parcel.writeInt(mode)
            val size = list.size
            parcel.writeInt(size)
            val iterator = list.iterator()
            return iterator
        }

        /**
         * StringBuilder.append renders a null String as the text null, so null parts do not throw:
         * "w", 3, "x", 4 gives w3x4.
         */
        fun concatWithInts(s1: String, num1: Int, s2: String?, num2: Int): String {
            return StringBuilder(s1).append(num1).append(s2).append(num2).toString()
        }

        fun concatTwo(s1: String, s2: String?): String {
            return StringBuilder(s1).append(s2).toString()
        }

        fun concatStrInt(s: String, num: Int): String {
            return StringBuilder(s).append(num).toString()
        }

        fun concatThree(name: String?, paramName: String?, paramValue: String?): String {
            return name + paramName + paramValue
        }

        /**
         * Appends onto the caller's builder, so sb keeps the added text. The returned String is a
         * snapshot of the builder's whole content, not just name and suffix, and the same holds
         * for the append helpers below.
         */
        fun appendPrefixed(name: String, sb: StringBuilder, suffix: String?): String {
            sb.append(name.toString())
            sb.append(suffix)
            return sb.toString()
        }

        fun appendFloatChar(sb: StringBuilder, value: Float, c: Char): String {
            sb.append(value)
            sb.append(c)
            return sb.toString()
        }

        fun appendIntString(sb: StringBuilder, value: Int, s: String?): String {
            sb.append(value)
            sb.append(s)
            return sb.toString()
        }

        fun appendStringChar(sb: StringBuilder, name: String?, c: Char): String {
            sb.append(name)
            sb.append(c)
            return sb.toString()
        }

        fun appendFourStrings(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?): String {
            sb.append(a)
            sb.append(b)
            sb.append(c)
            sb.append(d)
            return sb.toString()
        }

        /**
         * A Throwable with no message appends the text null.
         */
        fun appendErrorMessage(error: Throwable, sb: StringBuilder): String {
            sb.append(error.message)
            return sb.toString()
        }

        fun newBuilderWith(name: String?): StringBuilder {
            return StringBuilder().append(name)
        }

        fun newBuilderIntString(expected: String?, value: Int, actual: String?): StringBuilder {
            // expected!! throws NullPointerException when expected is null, unlike the nullable
            // parts appended after it.
            return StringBuilder(expected!!).append(value).append(actual)
        }

        fun newBuilderThreeStrings(name: String, paramName: String?, paramValue: String?): StringBuilder {
            return StringBuilder(name).append(paramName).append(paramValue)
        }
    }
}
