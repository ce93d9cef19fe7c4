/*
 * Crossfades from the target's current drawable to the result drawable with coil's
 * CrossfadeDrawable, and its factory decides when to animate. The factory gives error results and
 * results served from the memory cache a DirectTransition, so only fresh successful loads
 * crossfade. Both the transition and the factory reject a duration of 0 or less with
 * IllegalArgumentException.
 */
package app.transition

import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.decode.DataSource

/**
 * A [Transition] that transitions between the [Target]'s current drawable
 * and the request's result using [CrossfadeDrawable].
 */
class CrossfadeTransition(
    private val target: Target,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun execute() {
        // The start drawable fades out unless the result is a success whose placeholder was
        // cached.
        val transition = CrossfadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize,
        )

        // Only success and error results are passed to the target.
        when (result) {
            is SuccessResult -> target.onSuccess(transition)
            is ErrorResult -> target.onError(transition)
        }
    }

    /** A [Transition.Factory] that creates [CrossfadeTransition]s. */
    class CrossfadeFactory @JvmOverloads constructor(
        private val durationMillis: Int = 100,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * Always false, yet still part of equals and hashCode.
         */
        private val preferExactIntrinsicSize: Boolean = false

        override fun create(target: Target, result: ImageResult): Transition {
            if (result !is SuccessResult || result.dataSource == DataSource.MEMORY_CACHE) {
                return DirectTransition(target, result)
            }

            return CrossfadeTransition(
                target = target,
                result = result,
                durationMillis = durationMillis,
                preferExactIntrinsicSize = preferExactIntrinsicSize,
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CrossfadeFactory &&
                    durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int = durationMillis * 31 + preferExactIntrinsicSize.hashCode()
    }
}
