package app.persistence

import com.garreno.persistence.model.attachments.AttachmentItem

/**
 * The Attachments table; AttachmentDaoImpl implements it. updateAttachment inserts or replaces.
 */
interface AttachmentDao {
    suspend fun updateAttachment(item: AttachmentItem)
    suspend fun deleteAttachment(item: AttachmentItem)
}
