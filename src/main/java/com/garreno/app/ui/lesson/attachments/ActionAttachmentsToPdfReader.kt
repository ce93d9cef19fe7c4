/*
 * Builds the navigation action that opens the PDF reader from the attachments screen, carrying an
 * attachment, an optional download item, the lesson, a title and a file URL. The arguments getter
 * packs these values into a fresh Bundle under fixed string keys each time it is read. The equals,
 * hashCode and toString methods cover the same six values, including the constant flag, so two
 * actions built from equal inputs compare and hash alike.
 */
package com.garreno.app.ui.lesson.attachments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import java.io.Serializable

internal class ActionAttachmentsToPdfReader(
    private val attachment: Attachment?,
    private val downloadItem: DownloadItem?,
    private val lesson: Lesson?,
    private val title: String?,
    private val fileUrl: String?
) : NavDirections {
    override val actionId: Int = com.garreno.app.R.id.action_attachments_to_pdfReader
    /**
     * Always true here, yet it is still written into the Bundle and compared in equals.
     */
    private val isAttachment: Boolean = true

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class Lesson, not on the runtime value, so the branch
            // taken is the same for every call; if Lesson were neither Parcelable nor
            // Serializable, no "lesson" key would be written at all.
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", lesson as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson", lesson as Serializable?)
            }

            result.putString("title", title)
            // Bundle keys are case sensitive, so the receiving side must read "fileURL" with this
            // exact casing.
            result.putString("fileURL", fileUrl)

            // Unlike the lesson and attachment branches, an unsupported DownloadItem type throws
            // when the arguments are read; a null downloadItem still passes, because the cast is
            // to a nullable type.
            if (Parcelable::class.java.isAssignableFrom(DownloadItem::class.java)) {
                result.putParcelable("downloadItem", downloadItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DownloadItem::class.java)) {
                result.putSerializable("downloadItem", downloadItem as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    "${DownloadItem::class.java.name} must implement Parcelable or Serializable or must " +
                            "be an Enum."
                )
            }

            result.putBoolean("isAttachment", isAttachment)


            if (Parcelable::class.java.isAssignableFrom(Attachment::class.java)) {
                result.putParcelable("attachment", attachment as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Attachment::class.java)) {
                result.putSerializable("attachment", attachment as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAttachmentsToPdfReader) return false

        if (downloadItem != other.downloadItem) return false
        if (lesson != other.lesson) return false
        if (title != other.title) return false
        if (fileUrl != other.fileUrl) return false
        if (isAttachment != other.isAttachment) return false
        if (attachment != other.attachment) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable reference gives 0 for null, so absent values still hash;
        // each step multiplies the running total by 31 before adding the next field.
        var result = downloadItem.hashCode()
        result = 31 * result + lesson.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + fileUrl.hashCode()
        result = 31 * result + (if (isAttachment) 1 else 0)
        result = 31 * result + attachment.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionAttachmentsFragmentToPDFReaderFragment(downloadItem=$downloadItem, lesson=$lesson, " +
                "title=$title, fileURL=$fileUrl, isAttachment=$isAttachment, attachment=$attachment)"
    }
}
