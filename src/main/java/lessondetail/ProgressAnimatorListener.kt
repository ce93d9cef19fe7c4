/*
 * Forwards ValueAnimator updates by typeCode: code 0 writes the animated value into the lesson
 * fragment's progress bar, and any other code passes target and animator to
 * CaptureButton.updateProgress.
 */
package lessondetail

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.stories.camera.CaptureButton

/**
 * Progress animator listener.
 * Type 0: Updates lesson progress bar.
 * Else: Passes the animator to [CaptureButton.updateProgress].
 */
class ProgressAnimatorListener(
    val target: Any,
    val typeCode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (typeCode) {
            // Code 0 needs an animator over Int values, such as one from ofInt; a float animator
            // fails the cast.
            0 -> {
                ((target as LessonDetailFragment).getBinding().progressContainer.progressBar as ProgressBar).progress = (animator.animatedValue as Int)
            }
            else -> CaptureButton.updateProgress(target as CaptureButton, animator)
        }
    }
}
