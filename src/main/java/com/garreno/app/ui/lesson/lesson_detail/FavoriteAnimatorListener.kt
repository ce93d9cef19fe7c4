/*
 * Resets the adapter's favorite state to INITIAL_FAVORITE when a favorite animation ends; start,
 * cancel and repeat are ignored, so a cancelled animation leaves the state unchanged.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.animation.Animator

class FavoriteAnimatorListener(private val lessonDetailAdapter: LessonDetailAdapter) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        lessonDetailAdapter.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.INITIAL_FAVORITE)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
