/*
 * Holds state for the stories preview screen: a toggle that drives loading the current user's
 * allowed community tags, and two FFmpegKit jobs that prepare a picked image or video. Each
 * process method runs in viewModelScope and first posts loading. It then runs the FFmpeg command
 * on the IO dispatcher and posts success with the output Uri, or error with null. Image results go
 * to convertedResult and video results to resizedResult. In both paths the source file is deleted
 * afterwards, whether the command succeeded or not.
 */
package com.garreno.app.ui.stories.preview

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.garreno.app.api.Resource
import com.garreno.app.repository.CommunityRepository
import com.garreno.persistence.model.CommunityTag
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class StoriesPreviewViewModel(
    private val repository: CommunityRepository
) : ViewModel() {
    var tags: ArrayList<CommunityTag> = ArrayList()
    /**
     * Every value set here makes the switchMap below fetch again.
     */
    private val expanded = MutableLiveData<Boolean>()

    /**
     * switchMap calls the repository for a new LiveData on each emission of expanded and stops
     * following the previous one. The cast is unchecked, so a wrong element type would only fail
     * when the data is used.
     */
    @Suppress("UNCHECKED_CAST")
    val _responseTags = expanded.switchMap { repository.getAllowedTagsForCurrentUser() as LiveData<Resource<ArrayList<CommunityTag>>> }

    val progressVisible = MutableLiveData<Boolean>()

    val resizedResult = MutableLiveData<Resource<Uri>>()
    val convertedResult = MutableLiveData<Resource<Uri>>()


    /**
     * A null value counts as false, so the first call sets true. Every call emits, and each
     * emission triggers a new tag request.
     */
    fun toggleExpanded() {
        expanded.value = expanded.value != true
    }

    fun processImage(sourceFile: File, outputPath: String) {
        viewModelScope.launch {
            convertedResult.value = Resource.ResourceFactory.loading()
            // FFmpegKit.execute blocks until the command ends, so it runs off the main thread, and
            // the result is posted back on the main thread.
            val resizedOutput = withContext(Dispatchers.IO) {
                sourceFile.resizeImage(outputPath)
            }
            if (resizedOutput == null) {
                convertedResult.value = Resource<Uri>(Resource.Status.ERROR, null, null, null)
            } else {
                convertedResult.value = Resource<Uri>(Resource.Status.SUCCESS, resizedOutput, null, null)
            }
            if (Timber.treeCount() > 0) {
                Timber.d("resized = $resizedOutput")
            }
            // The source is removed after success and after failure alike, so the caller must not
            // reuse the file it passed in.
            sourceFile.delete()
        }
    }
    fun processVideo(sourceFile: File, outputPath: String) {
        viewModelScope.launch {
            resizedResult.value = Resource.ResourceFactory.loading()
            val convertedOutput = withContext(Dispatchers.IO) {
                sourceFile.processTrimVideo(outputPath)
            }
            if (convertedOutput == null) {
                resizedResult.value = Resource<Uri>(Resource.Status.ERROR, null, null, null)
            } else {
                resizedResult.value = Resource<Uri>(Resource.Status.SUCCESS, convertedOutput, null, null)
            }
            if (Timber.treeCount() > 0) {
                Timber.d("converted = $convertedOutput")
            }
            // As with images, the source video is deleted whatever the outcome.
            sourceFile.delete()
        }
    }

    // copies the first 60 seconds without re-encoding
    private fun File.processTrimVideo(outputPath: String): Uri? {
        // The -t 60 option caps the output at 60 seconds from the start. Shorter clips are copied
        // whole.
        val arguments = "-i ${absolutePath}" + " -ss 00:00:00 -codec copy -t 60 ${File(outputPath).absolutePath}"
        val session = FFmpegKit.execute(arguments)
        val returnCode = session.returnCode

        // A non-success return code yields null, which the caller posts as an error.
        if (ReturnCode.isSuccess(returnCode)) {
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
        // One copy of the input is stretched to 720x1280 and blurred as the background. The other
        // is shrunk to fit inside 720x1280 with its aspect ratio kept, then centred over it. For
        // example, a 1080x1080 image becomes 720x720, placed at x = (720−720)/2 = 0 and y =
        // (1280−720)/2 = 280.
        val arguments = "-i ${absolutePath} -filter_complex " + "\"[0:v]split=2[blur][img]; [blur]scale=720:1280, gblur=sigma=120 [bg];[img] scale=720:1280:force_original_aspect_ratio=decrease [ov]; [bg][ov] overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2\" $outputPath"
        if (Timber.treeCount() > 0) {
            Timber.d("command = $arguments")
        }
        val session = FFmpegKit.execute(arguments)
        val returnCode = session.returnCode
        // On success the Uri points at outputPath, which FFmpeg has just written. Otherwise the
        // session is logged and null is returned.
        if (ReturnCode.isSuccess(returnCode)) {
            return File(outputPath).toUri()
        } else {
            if (Timber.treeCount() > 0) {
                Timber.d("error $session")
            }
            return null
        }

    }

}
