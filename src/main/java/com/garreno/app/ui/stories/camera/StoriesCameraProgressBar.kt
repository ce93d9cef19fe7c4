/*
 * A ProgressBar that calls an optional callback whenever progress is set exactly to max, through
 * either setProgress overload. CaptureButton's animator reaches max at its end and so triggers it.
 */
package com.garreno.app.ui.stories.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class StoriesCameraProgressBar : ProgressBar {
    // Invoked once the progress reaches the maximum
    lateinit var listener: () -> Unit

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Equality, not >=, so only the exact max fires it, once per such call.
        if (progress == max) {
            if (::listener.isInitialized) {
                listener()
            }
        }
    }

    override fun setProgress(progress: Int, animate: Boolean) {
        super.setProgress(progress, animate)
        if (progress == max) {
            if (::listener.isInitialized) {
                listener()
            }
        }
    }
}
