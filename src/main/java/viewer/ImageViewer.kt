package viewer

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView

/**
 * Full-screen viewer of a post's picture: show() makes a tap on the given image open it in a
 * full-screen dialog, which a tap closes.
 */
class ImageViewer private constructor() {

    class Builder(private val activity: Activity) {
        private var imageView: ImageView? = null

        fun setImageView(imageView: ImageView): Builder {
            this.imageView = imageView
            return this
        }

        fun show() {
            val source = imageView ?: return
            source.setOnClickListener {
                val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                val fullImage = ImageView(activity).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageDrawable(source.drawable)
                    setOnClickListener { dialog.dismiss() }
                }
                dialog.setContentView(fullImage)
                dialog.show()
            }
        }
    }
}
