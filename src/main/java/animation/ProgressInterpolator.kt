package animation

import android.view.animation.Interpolator

/** Eases the product's progress bar in: fast at first, slowing down as it reaches its value. */
class ProgressInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
