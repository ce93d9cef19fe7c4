/*
 * Reads the PDF reader's arguments from a Bundle; every argument is optional, so a missing key
 * never throws here.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson

/**
 * Arguments of PDFReaderFragment, under the keys that ActionLessonDetailFragmentToPDFReaderFragment
 * and ActionAttachmentsToPdfReader write: the file URL is "fileURL", the attachment flag
 * "isAttachment".
 */
data class PdfReaderFragmentArgs(
    val lesson: Lesson? = null,
    val title: String? = null,
    val path: String? = null,
    val downloadItem: DownloadItem? = null,
    val fromAttachment: Boolean = false,
    val attachment: Attachment? = null
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PdfReaderFragmentArgs {
            bundle.classLoader = PdfReaderFragmentArgs::class.java.classLoader
            // Arguments are positional, in constructor order; path is read from "fileURL" and
            // fromAttachment from "isAttachment", so these keys must stay in step with the writing
            // actions. An empty bundle gives all nulls and false.
            return PdfReaderFragmentArgs(
                bundle.getParcelable("lesson"),
                bundle.getString("title"),
                bundle.getString("fileURL"),
                bundle.getParcelable("downloadItem"),
                bundle.getBoolean("isAttachment", false),
                bundle.getParcelable("attachment")
            )
        }
    }
}
