/*
 * Reports a file download's outcome: success and cancel flags, saved path, attachments and error
 * message, all nullable.
 */
package com.garreno.persistence.model

import com.garreno.persistence.model.attachments.AttachmentItem

data class DownloadFileResult(
        var isSuccessful: Boolean? = null,
        var isCanceled: Boolean? = null,
        var filePath: String? = null,
        var attachments: ArrayList<AttachmentItem>? = null,
        var errorMsg: String? = null
)
