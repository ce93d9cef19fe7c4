/*
 * Gson-mapped upload reply whose "file" JSON field becomes file, or null when absent.
 */
package data.upload

import com.google.gson.annotations.SerializedName

data class FileUploadResponse(
    @SerializedName("file")
    val file: String? = null
)
