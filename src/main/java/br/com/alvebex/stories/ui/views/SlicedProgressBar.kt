/*
 * Draws one story group's progress as a row of segments and advances through its steps. The
 * pager's current page decides whether this group is selected. When it is selected and isCurrent
 * is true, an external currentProgress percentage moves the active segment. When it is selected
 * and isCurrent is false, a linear animation fills the active segment over duration milliseconds.
 * Filling a segment calls onStepChanged, or onComplete on the last step.
 */
package br.com.alvebex.stories.ui.views

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import br.com.alvebex.stories.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SlicedProgressBar(
    steps: Int,
    duration: Int = 15000,
    activeColor: Color = colorResource(id = R.color.slider_selected),
    inactiveColor: Color = colorResource(id = R.color.slider_unselected),
    currentStep: Int,
    group: Int,
    currentProgress: Int,
    isCurrent: Boolean,
    isPaused: Boolean = false,
    onStepChanged: () -> Unit,
    onComplete: () -> Unit,
    pagerState: PagerState,
) {

    // Keyed on currentStep, so each new step gets a fresh Animatable starting at 0.
    val animatedProgress =
        remember(currentStep) { Animatable(0f) }

    // Keyed on group, so reusing this composable for another group starts it unselected until the
    // pager flow reports a page.
    val isSelectedState = remember(group) { mutableStateOf(false) }

    // Tracks whether this group is the page currently shown by the pager
    LaunchedEffect(pagerState) {
        // snapshotFlow emits again whenever currentPage changes. That keeps isSelectedState in
        // sync, which in turn restarts the two effects below that are keyed on it.
        snapshotFlow { pagerState.currentPage }
            .collect { page -> isSelectedState.value = page == group }
    }

    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(steps) {
            LinearProgressIndicator(
                progress = when (it == currentStep) {
                    true -> animatedProgress.value
                    false -> if (it > currentStep) 0f else 1f
                },
                color = activeColor,
                backgroundColor = inactiveColor,
                modifier = Modifier
                    .height(6.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .weight(1f)
                    .padding(2.dp)
            )
        }
    }

    LaunchedEffect(currentProgress, isSelectedState.value) {
        if (isSelectedState.value && isCurrent) {
            Log.d("Slider", "updating group = $group")
            when {
                // A last index of steps - 1 decides the callback. With 3 steps, currentStep 1
                // gives 2 <= 2 and calls onStepChanged. currentStep 2 gives 3 <= 2, which is
                // false, and calls onComplete.
                currentProgress >= 100 -> when (currentStep + 1 <= steps - 1) {
                    true -> onStepChanged()
                    false -> onComplete()
                }

                else -> animatedProgress.animateTo(
                    targetValue = currentProgress.toFloat() / 100,
                    animationSpec = TweenSpec()
                )
            }
        }
    }

    // Keyed on isPaused, so pausing cancels any running animation and stops the Animatable.
    // Resuming relaunches the effect from the current value.
    LaunchedEffect(isPaused, currentStep, group, isSelectedState.value) {

        when {
            isSelectedState.value -> when {
                isPaused -> {
                    Log.d("Slider", "group = $group is PAUSED")
                    animatedProgress.stop()
                }

                !isCurrent -> {

                    Log.d("Slider", "updating group = $group")

                    suspend fun animateLoop() {

                        // Only the remaining fraction is timed, so a resumed segment keeps its
                        // speed. With duration 15000 and value 0.4, the tween runs 9000 ms.
                        val durationNew = (duration * (1f - animatedProgress.value)).toInt()
                        animatedProgress.animateTo(
                            targetValue = 1f,
                            animationSpec = tween(
                                durationMillis = durationNew,
                                easing = LinearEasing
                            )
                        )

                        // The snap to 0 happens before onStepChanged. This resets the Animatable
                        // that is still in use before a step change takes effect.
                        if (currentStep + 1 > steps - 1) {
                            // Se não houver mais etapas, finalize o story
                            onComplete()
                        } else {
                            // Continue para o próximo passo
                            animatedProgress.snapTo(0f) // Reinicie o progresso para 0 antes da próxima animação
                            onStepChanged()
                        }
                    }
                    // The count covers the remaining steps. A change to currentStep relaunches
                    // this effect, which cancels the loop that is running.
                    repeat(steps - currentStep) {
                        animateLoop()
                    }
                }
            }
        }
    }
}
