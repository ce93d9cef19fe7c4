/*
 * Animation that moves a ProgressBar's value linearly from startProgress to endProgress as the
 * interpolated time runs from 0 to 1.
 */
package app.support2

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    private val startProgress: Float,
    private val endProgress: Float,
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // For start 20, end 80 and interpolated time 0.25 this gives 35. toInt drops any fraction,
        // so 35.9 shows as 35.
        val progress = startProgress + (endProgress - startProgress) * interpolatedTime
        progressBar.setProgress(progress.toInt())
    }
}
