/*
 * Downloads a PDF through TransferApi into a new temp file on the IO dispatcher and returns the
 * file's absolute path. The file is created before the try, so a creation failure reaches the
 * caller as DownloadException. A null body, or any exception during the request or copy, yields
 * null instead.
 */
package com.garreno.app.utils.download

import android.content.Context
import androidx.annotation.WorkerThread
import com.garreno.app.api.TransferApi
import app.ui.helpers.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PdfDownloader(
    private val context: Context,
    private val transferApi: TransferApi,
) {

    @WorkerThread
    suspend fun download(url: String): String? = withContext(Dispatchers.IO) {
        val file = resolveDownloadFile()

        return@withContext try {
            val response = transferApi.downloadPdf(url)
            if (response.body() == null) {
                null
            } else {
                response.body()!!.byteStream().use { body ->
                    FileOutputStream(file).use {
                        val dataArray = ByteArray(4096)
                        var count: Int
                        // read returns -1 at end of stream, so a 10000-byte body is written as
                        // chunks of 4096, 4096 and 1808.
                        while (body.read(dataArray).also { count = it } >= 0) {
                            it.write(dataArray, 0, count)
                        }
                        it.flush();
                    }
                }
                file.absolutePath;
            }
        } catch (e: Exception) {
            null
        }
    }

    @Throws(DownloadException::class)
    private fun resolveDownloadFile(): File {
        return try {
            // A null result from createPdfTempFile throws NullPointerException here, which the
            // IOException catch does not handle.
            MediaUtils.createPdfTempFile(context)!!
        } catch (e: IOException) {
            throw DownloadException(e);
        }
    }

    private class DownloadException(e: IOException) :
        RuntimeException("Error while creating download file", e)
}
