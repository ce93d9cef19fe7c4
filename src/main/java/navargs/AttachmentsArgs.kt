/*
 * Reads the attachments screen's arguments from a Bundle: lesson is required, downloadItem is
 * optional.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

/**
 * Arguments of AttachmentsFragment, as ActionLessonDetailFragmentToAttachmentsFragment writes them.
 */
data class AttachmentsArgs(val lesson: Lesson, val downloadItem: DownloadItem? = null) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AttachmentsArgs {
            bundle.classLoader = AttachmentsArgs::class.java.classLoader
            if (!bundle.containsKey("lesson")) {
                throw IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue")
            }
            // containsKey above separates an absent key from a key holding null; both end in
            // IllegalArgumentException, with different messages.
            val lesson = bundle.getParcelable<Lesson>("lesson")
                ?: throw IllegalArgumentException("Argument \"lesson\" is marked as non-null but was passed a null value.")
            // downloadItem has no presence check: an absent key or a null value both give null.
            return AttachmentsArgs(lesson, bundle.getParcelable("downloadItem"))
        }
    }
}
