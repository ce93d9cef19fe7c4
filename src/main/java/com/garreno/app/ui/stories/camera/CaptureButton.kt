/*
 * A capture button view that inflates its layout, binds an image and a StoriesCameraProgressBar,
 * and exposes tap, long-press and recording-stop listeners on the image. Callers drive it through
 * setRecording: true shrinks the image and runs a 60-second linear progress animation, false
 * cancels that animation and hides the bar. A finger release counts as a stop only while
 * isRecording is set. The recording listener is also handed to the bar, so a full bar ends
 * recording too.
 */
package com.garreno.app.ui.stories.camera

import androidx.viewbinding.ViewBindings

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MultiViewBinding
import com.garreno.app.R
import timber.log.Timber
class CaptureButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        private const val DEFAULT_PROGRESS = 0
    }

    private var _binding: MultiViewBinding? = null
    /**
     * After construction this is always set, because init throws when any view is missing.
     */
    private val binding: MultiViewBinding get() = _binding!!

    /**
     * Lazy so that binding exists when max is read; the range is fixed at first use, so a later
     * change to max is not picked up.
     */
    private val animatorProgress: ValueAnimator by lazy {
        ValueAnimator.ofInt(DEFAULT_PROGRESS, (binding.second as StoriesCameraProgressBar).max)
    }

    private var isRecording: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    init {
        // Inflated without attaching, then added as the only child of this layout.
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.capture_button, this, false
            ).also(::addView)

        // Id of the first child view that could not be found
        var missingId = R.id.capture_image
        val image = ViewBindings.findChildViewById(view, R.id.capture_image) as ImageView?
        if (image != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar) as StoriesCameraProgressBar?
            if (progressBar != null) {
                val layout = view as ConstraintLayout
                // first and second are later cast back to ImageView and StoriesCameraProgressBar,
                // so this argument order must match those casts.
                _binding = MultiViewBinding(layout, image, progressBar, layout, 0)
            }
        }
        if (_binding == null) {
            // For example, if the image exists but the bar does not, the message names
            // progress_bar.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setRecordingListener(listener: () -> Unit) {
        (binding.first as ImageView).setOnTouchListener { _, event ->
            return@setOnTouchListener when (event.action) {
                // Returning true here consumes the release, so the tap listener does not also
                // fire. Returning false for all other events leaves them to the click and
                // long-click handlers.
                MotionEvent.ACTION_UP -> {
                    if (isRecording) {
                        listener()
                        // Logs only when a Timber tree is planted.
                        if (Timber.treeCount() > 0) {
                            Timber.d("video stop")
                        }
                        return@setOnTouchListener true
                    } else {
                        return@setOnTouchListener false
                    }
                }
                else -> {
                    return@setOnTouchListener false
                }
            }
        }
        (binding.second as StoriesCameraProgressBar).listener = listener
    }

    /**
     * Pulses the image to 80% and back, 150 ms each way; the listener runs at once, not after the
     * animation.
     */
    fun setTapListener(listener: () -> Unit) {
        (binding.first as ImageView).setOnClickListener { view ->
            (binding.first as ImageView)
                .animate()
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setDuration(150)
                .withEndAction(
                    Runnable {
                        view
                            .animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(150)
                            .start()
                    }
                )
                .start()
            listener()
        }
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    fun setLongPressListener(listener: () -> Unit) {
        (binding.first as ImageView).setOnLongClickListener { v ->
            listener()
            true
        }
    }

    fun setRecording(isRecording: Boolean) {
        // Stored first so that the touch listener sees the new state on the next release.
        this.isRecording = isRecording
        if (isRecording) {
            // Shrink the capture button while recording
            (binding.first as ImageView)
                .animate()
                .scaleX(0.65f)
                .scaleY(0.65f)
                .setDuration(350)
                .start()

            // The animator is reused, so old update listeners must be dropped; otherwise each
            // start would add another listener that sets progress again.
            animatorProgress.cancel()
            animatorProgress.removeAllUpdateListeners()
            (binding.second as StoriesCameraProgressBar).setProgress(DEFAULT_PROGRESS)
            // At 60 000 ms with linear timing, progress rises evenly; with a max of 100 that is
            // one step every 0.6 s.
            animatorProgress.duration = 60 * 1000L
            animatorProgress.interpolator = LinearInterpolator()
            animatorProgress.addUpdateListener { animation ->
                (binding.second as StoriesCameraProgressBar).apply {
                    val animatedValue = animation.animatedValue as Int
                    // The animated setProgress overload exists only from API 24; both paths reach
                    // the overrides that fire the listener at max.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        setProgress(animatedValue, true)
                    } else {
                        progress = animatedValue
                    }
                }
            }


            (binding.second as StoriesCameraProgressBar).apply {
                // The bar pops from half size with an overshoot while becoming fully visible.
                scaleX = 0.5f
                scaleY = 0.5f
                alpha = 1.0f
                animate()
                    .scaleY(1.0f)
                    .scaleX(1.0f)
                    .setInterpolator(
                        OvershootInterpolator()
                    )
                    .setDuration(400)
                    .start()
            }

            animatorProgress.start()

        } else {
            // Cancelling leaves progress where it stopped; the bar is only hidden, and the next
            // start resets it to 0.
            animatorProgress.cancel()
            (binding.second as StoriesCameraProgressBar).apply {
                alpha = 0.0f
            }

            (binding.first as ImageView)
                .animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(400)
                .start()
        }
    }
}
