package com.garreno.app.ui.stories.preview

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.K_2
import androidx.lifecycle.L_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x_2
import com.arthenica.ffmpegkit.e_2
import com.arthenica.ffmpegkit.i_2
import com.garreno.app.api.Resource
import com.garreno.app.repository.CommunityRepository
import com.garreno.persistence.model.CommunityTag
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import p5.y_2

class StoriesPreviewViewModel(
    private val repository: CommunityRepository
) : L_2() {
    var tags: ArrayList<CommunityTag> = ArrayList()
    private val expanded = x_2<Boolean>()

    val _responseTags = K_2.a(expanded) { repository.allowedTagsForCurrentUser }

    val progressVisible = x_2<Boolean>()

    val resizedResult = x_2<Resource<Uri>>()
    val convertedResult = x_2<Resource<Uri>>()


    fun toggleExpanded() {
        // A null value counts as false, so the first call sets true.
        expanded.n(expanded.e() != true)
    }

    /**
     * Image results are posted to convertedResult, and video results to resizedResult. Observers
     * must watch the field that matches the media type.
     */
    fun processImage(sourceFile: File, outputPath: String) {
        viewModelScope.launch {
            convertedResult.n(Resource.ResourceFactory.loading(3))
            val resizedOutput = withContext(y_2.b()) {
                sourceFile.resizeImage(outputPath)
            }
            if (resizedOutput == null) {
                convertedResult.n(Resource<Uri>(Resource.Status.ERROR, null, null, null))
            } else {
                convertedResult.n(Resource<Uri>(Resource.Status.SUCCESS, resizedOutput, null, null))
            }
            if (Timber.treeCount() > 0) {
                Timber.d("resized = $resizedOutput")
            }
            // The source file is deleted whether processing succeeded or failed, so callers must
            // not reuse it.
            sourceFile.delete()
        }
    }
    fun processVideo(sourceFile: File, outputPath: String) {
        viewModelScope.launch {
            resizedResult.n(Resource.ResourceFactory.loading(3))
            val convertedOutput = withContext(y_2.b()) {
                sourceFile.processTrimVideo(outputPath)
            }
            if (convertedOutput == null) {
                resizedResult.n(Resource<Uri>(Resource.Status.ERROR, null, null, null))
            } else {
                resizedResult.n(Resource<Uri>(Resource.Status.SUCCESS, convertedOutput, null, null))
            }
            if (Timber.treeCount() > 0) {
                Timber.d("converted = $convertedOutput")
            }
            sourceFile.delete()
        }
    }

    // copies the first 60 seconds without re-encoding
    private fun File.processTrimVideo(outputPath: String): Uri? {
        // Stream copy with -t 60 keeps at most 60 seconds. Shorter clips are copied whole.
        val arguments = "-i ${absolutePath}" + " -ss 00:00:00 -codec copy -t 60 ${File(outputPath).absolutePath}"
        val session = e_2.a(arguments)
        val returnCode = session.h()

        // Any other return code gives null, which the caller reports as ERROR.
        if (i_2.b(returnCode)) {
            return File(outputPath).toUri()
        } else {
            if (Timber.treeCount() > 0) {
                Timber.d("error $session")
            }
            return null
        }
    }

    // scales the image into 720x1280 and fills the rest with a blurred copy of it
    private fun File.resizeImage(outputPath: String): Uri? {
        // The background is stretched to 720x1280 and blurred. The image is shrunk to fit inside
        // it and centered. For example, a 1080x1080 source becomes 720x720 placed at (0, 280),
        // since (1280 − 720) / 2 = 280.
        val arguments = "-i ${absolutePath} -filter_complex " + "\"[0:v]split=2[blur][img]; [blur]scale=720:1280, gblur=sigma=120 [bg];[img] scale=720:1280:force_original_aspect_ratio=decrease [ov]; [bg][ov] overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2\" $outputPath"
        if (Timber.treeCount() > 0) {
            Timber.d("command = $arguments")
        }
        val session = e_2.a(arguments)
        val returnCode = session.h()
        if (i_2.b(returnCode)) {
            return File(outputPath).toUri()
        } else {
            if (Timber.treeCount() > 0) {
                Timber.d("error $session")
            }
            return null
        }

    }

}
