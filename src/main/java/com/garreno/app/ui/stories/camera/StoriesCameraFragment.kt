/*
 * Provides a stories camera screen built on CameraX, where a tap on the capture button takes a
 * photo, a long press starts a video, and a gallery button picks existing media; every path ends
 * in openPreview, which navigates to the preview screen with the media URI. startCamera
 * asynchronously gets the camera provider, rebuilds the preview, photo and video use cases and
 * binds them to this fragment's lifecycle. When every camera reports at least LIMITED hardware
 * level, all three are bound at once; otherwise only the preview is bound, and the photo or video
 * use case is swapped in just before capture. Photos and videos are written to MediaStore, and
 * activeRecording records whether a video is in progress. Capture and focus handlers depend on the
 * fields that startCamera fills in.
 */
package com.garreno.app.ui.stories.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentStoriesCameraBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import stories.StoriesCameraViewModel

class StoriesCameraFragment : BaseFragment() {
    /**
     * Holds selectedTagId, read from the arguments in onCreate and passed on in openPreview.
     */
    private val viewModel: StoriesCameraViewModel by viewModel()

    /**
     * Runs the delayed hide of the focus indicator; it is cleared on each new touch and in onStop,
     * so a pending hide never runs after the fragment stops.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Evaluated on first access, which happens in startCamera's listener or a capture handler, so
     * an attached activity is available by then; the result is then reused for this fragment's
     * lifetime.
     */
    private val isLimitedLevelSupported by lazy { checkLimitedLevelSupported() }

    /**
     * Returns true only if every camera id reaches at least LIMITED; with an empty id list, all()
     * yields true.
     */
    private fun checkLimitedLevelSupported(): Boolean {
        val cameraManager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraIdList = cameraManager.cameraIdList
        return cameraIdList.all { cameraId ->
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val hardwareLevel = characteristics[CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL]!!
            isHardwareLevelSupported(
                hardwareLevel,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
            )
        }
    }

    /**
     * Checks whether deviceLevel is at least requiredLevel by walking the ordered array and
     * stopping at whichever of the two appears first. For example, with device FULL and required
     * LIMITED, LEGACY matches neither and LIMITED matches required, so the result is true. With
     * device LEGACY, the first entry already matches the device, so the result is false.
     */
    private fun isHardwareLevelSupported(deviceLevel: Int, requiredLevel: Int): Boolean {
        if (deviceLevel == requiredLevel) return true
        // Levels ordered from least to most capable
        val sortedLevels = intArrayOf(
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
        )
        for (sortedLevel in sortedLevels) {
            if (sortedLevel == requiredLevel) return true
            if (sortedLevel == deviceLevel) return false
        }
        // Reached only when neither level is in the array; a level outside the array is accepted
        // only by the exact-match check above.
        return false
    }

    /**
     * The use cases are rebuilt on every startCamera call. lensFacing stays null until the first
     * startCamera picks a default, and it then survives camera switches.
     */
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var activeRecording: Recording? = null
    private var preview: Preview? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var lensFacing: CameraSelector? = null
    private var camera: Camera? = null

    /**
     * Casts the BaseFragment viewBinding set in onCreateView, so it is valid only between
     * onCreateView and view destruction.
     */
    val binding: FragmentStoriesCameraBinding
        get() = viewBinding as FragmentStoriesCameraBinding

    /**
     * Gallery picker used below API 33; a selected URI goes to the preview as non-camera media,
     * and a cancelled pick (null) does nothing.
     */
    private val galleryLauncher =
        registerForActivityResult(MimeTypeContract()) { uri: Uri? ->
            uri?.let { openPreview(it, isFromNativeCamera = false) }
        }

    /**
     * System photo picker used on API 33+; only a RESULT_OK with a data URI leads to the preview.
     */
    private val pickImagesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri = result.data?.data
                uri?.let { openPreview(it, isFromNativeCamera = false) }
            }
        }

    class MimeTypeContract : ActivityResultContracts.GetContent() {
        override fun createIntent(context: Context, input: String): Intent {
            val allowedMimeTypes = input.split(";").toTypedArray()
            val intent = super.createIntent(context, "*/*")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, allowedMimeTypes)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments exist but lack the key, getInt yields 0; null results only when there are
        // no arguments at all, and openPreview then substitutes -1.
        viewModel.selectedTagId = arguments?.getInt("selected_tag_id_param")
        // Enter and return use the same Z-axis motion in opposite directions, each lasting 300 ms.
        val forward = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300L
        }
        enterTransition = forward

        val backward = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300L
        }
        returnTransition = backward
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentStoriesCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startCamera()

        binding.storiesBackBtn.setOnClickListener { requireActivity().finish() }

        // Taps are ignored while the button is INVISIBLE; startCamera's listener makes it VISIBLE
        // once binding has been attempted.
        binding.captureBtn.setTapListener {
            if (binding.captureBtn.visibility != View.INVISIBLE) {
                try {
                    // On lower-level devices, only the preview is bound after startCamera, so the
                    // video use case is removed and the photo use case is bound before the shot.
                    if (!isLimitedLevelSupported) {
                        cameraProvider?.unbind(videoCapture)
                        cameraProvider?.bindToLifecycle(
                            this,
                            lensFacing!!,
                            preview,
                            imageCapture
                        )
                    }
                    takePhoto()
                } catch (_: Exception) {
                    Snackbar.make(binding.viewFinder, "Ops, algo deu errado", Snackbar.LENGTH_SHORT)
                        .apply {
                            this.view.setBackgroundColor(ContextCompat.getColor(binding.viewFinder.context, R.color.error_main))
                        }.show()
                }
            }
        }

        binding.galleryBtn.setOnClickListener {
            openGallery()
        }

        // Tap-to-focus: a press shows the indicator, and the release runs focus and metering at
        // that point.
        binding.viewFinder.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Cancels a pending hide from an earlier tap so it cannot hide the indicator
                    // that is about to be shown.
                    mainHandler.removeCallbacksAndMessages(null)

                    // Offsets by half the view size so the indicator is centred on the touch
                    // point; for a 100 px wide view touched at x = 300, x becomes 250.
                    binding.focusView.x = motionEvent.x - binding.focusView.width / 2
                    binding.focusView.y = motionEvent.y - binding.focusView.height / 2
                    binding.focusView.visibility = View.VISIBLE
                    return@setOnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    // The factory maps view coordinates to camera sensor coordinates, so the raw
                    // touch position can be used directly.
                    val factory = binding.viewFinder.meteringPointFactory

                    val point = factory.createPoint(motionEvent.x, motionEvent.y)

                    val action = FocusMeteringAction.Builder(point).build()

                    camera?.cameraControl?.startFocusAndMetering(action)

                    // Keeps the indicator on screen for 500 ms after release.
                    mainHandler.postDelayed({
                        binding.focusView.visibility = View.INVISIBLE
                    }, 500L)
                    return@setOnTouchListener true
                }

                else -> {
                    // Other actions fall through to return false after performClick, so they are
                    // not consumed.
                    view.performClick()
                }
            }
            return@setOnTouchListener false
        }

        binding.captureBtn.setLongPressListener {
            // A long press only starts a recording; stopping is handled by the recording listener
            // below.
            if (activeRecording == null) {
                try {
                    // Mirror image of the tap path: the photo use case is removed so the preview
                    // and video use case can be bound together.
                    if (!isLimitedLevelSupported) {
                        cameraProvider?.unbind(imageCapture)
                        cameraProvider?.bindToLifecycle(
                            this,
                            lensFacing!!,
                            preview,
                            videoCapture
                        )
                    }
                    toggleRecording()
                } catch (_: Exception) {
                    Snackbar.make(binding.viewFinder, "Ops, algo deu errado", Snackbar.LENGTH_SHORT)
                        .apply {
                            this.view.setBackgroundColor(ContextCompat.getColor(binding.viewFinder.context, R.color.error_main))
                        }.show()
                }
            }
        }

        // Calls toggleRecording, which stops the recording when one is active and starts one
        // otherwise.
        binding.captureBtn.setRecordingListener {
            toggleRecording()
        }

        binding.switchCameraBtn.setOnClickListener { view ->
            if (binding.switchCameraBtn.visibility != View.INVISIBLE) {
                // Any selector other than the back camera, including null, switches to the back
                // camera.
                lensFacing = if (lensFacing == CameraSelector.DEFAULT_BACK_CAMERA) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                // Rebinds everything with the new selector; the capture use cases are recreated as
                // well.
                startCamera()
                view.animate().rotationBy(180f).setDuration(400).start()
            }
        }
    }

    private fun startCamera() {
        // The provider comes back as a future, and the listener runs on the main executor so the
        // views can be touched safely.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()

                // Photos request a 720x1280 target; video asks for HD and falls back to the
                // nearest available quality, higher or lower.
                imageCapture = ImageCapture.Builder().apply {
                    setTargetResolution(Size(720, 1280))
                }.build()
                videoCapture = VideoCapture.withOutput(
                    Recorder.Builder().setQualitySelector(
                        QualitySelector.from(Quality.HD,
                            FallbackStrategy.higherQualityOrLowerThan(Quality.HD))
                    ).build()
                )

                preview = Preview.Builder().setTargetAspectRatio(1).build().apply {
                    // Preview frames go to the viewFinder surface.
                    setSurfaceProvider(binding.viewFinder.surfaceProvider)
                }

                // Only the first call picks a default, preferring the front camera; later calls
                // keep the user's choice.
                if (lensFacing == null) {
                    lensFacing = when {
                        cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true -> {
                            CameraSelector.DEFAULT_FRONT_CAMERA
                        }
                        cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true -> {
                            CameraSelector.DEFAULT_BACK_CAMERA
                        }
                        else -> throw IllegalStateException("Back and front camera are unavailable")
                    }
                }

                try {
                    // Clears earlier bindings so the new use cases replace the old ones instead of
                    // piling up.
                    cameraProvider?.unbindAll()
                    if (isLimitedLevelSupported) {
                        // Devices at LIMITED or above bind preview, photo and video together, and
                        // capture handlers then skip rebinding.
                        camera = cameraProvider?.bindToLifecycle(
                            this,
                            lensFacing!!,
                            preview,
                            imageCapture,
                            videoCapture
                        )
                    } else {
                        // Lower-level devices bind only the preview here; the capture handlers add
                        // photo or video on demand.
                        camera = cameraProvider?.bindToLifecycle(
                            this,
                            lensFacing!!,
                            preview
                        )
                    }
                } catch (_: Exception) {
                    Snackbar.make(binding.viewFinder, "Ops, algo deu errado", Snackbar.LENGTH_SHORT)
                        .apply {
                            view.setBackgroundColor(ContextCompat.getColor(binding.viewFinder.context, R.color.error_main))
                        }.show()
                }

                binding.captureBtn.visibility = View.VISIBLE
                // The switch button is shown only when both a front and a back camera exist.
                binding.switchCameraBtn.visibility =
                    if (cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true && cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    @SuppressLint("MissingPermission")
    private fun toggleRecording() {
        videoCapture?.let { videoCapture ->
            val mediaDirectory = Environment.DIRECTORY_MOVIES
            // With a recording active, this stops it, restores the controls and clears the
            // reference, so the next call starts a new one.
            activeRecording?.let {
                it.stop()
                resetControls()
                activeRecording = null
            } ?: run {
                // The display name uses the current epoch millis; at 123456 it is "video_123456".
                val fileName = "video_" + System.currentTimeMillis()
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                    // RELATIVE_PATH is set only above Android P, placing the file under Movies;
                    // older versions get the MediaStore default location.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        put(MediaStore.Video.Media.RELATIVE_PATH, mediaDirectory)
                    }
                }

                val mediaStoreOutputOptions = MediaStoreOutputOptions
                    .Builder(
                        requireContext().contentResolver,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    )
                    .setContentValues(contentValues)
                    .build()

                val pendingRecording = videoCapture.output.prepareRecording(requireContext(), mediaStoreOutputOptions).apply {
                    // Audio is added only when RECORD_AUDIO is granted; otherwise video records
                    // silently, which is why the lint check is suppressed.
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED) {
                        withAudioEnabled()
                    }
                }

                // Configuração final e gravação
                activeRecording = pendingRecording.start(
                    ContextCompat.getMainExecutor(requireContext())
                ) { recordEvent ->
                    if (recordEvent is VideoRecordEvent.Start) {
                        binding.switchCameraBtn.visibility = View.GONE
                        binding.galleryBtn.visibility = View.GONE
                        binding.captureBtn.setRecording(true)
                        binding.storiesBackBtn.visibility = View.GONE
                    } else if (recordEvent is VideoRecordEvent.Finalize) {
                        if (!recordEvent.hasError()) {
                            val msg = "Video capture succeeded: ${recordEvent.outputResults.outputUri}"
                            if (Timber.treeCount() > 0) {
                                Timber.d(msg)
                            }
                            // The second argument of openPreview receives true when the video came
                            // from the front camera.
                            val lensFacingAnswer = if (lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA) true else false
                            openPreview(recordEvent.outputResults.outputUri, lensFacingAnswer)
                        } else {
                            // On a failed finalize, the reference is cleared so a long press can
                            // start a new recording.
                            activeRecording?.stop()
                            activeRecording = null
                        }
                        resetControls()
                    }
                }
            }
        }
    }

    private fun openGallery() {
        // API 33+ uses the system photo picker intent; older versions use the GetContent contract
        // with both image and video MIME types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickImagesLauncher.launch(Intent(MediaStore.ACTION_PICK_IMAGES))
        } else {
            galleryLauncher.launch("image/*;video/*")
        }
    }

    /**
     * Does nothing until startCamera has created imageCapture; the saved image's URI is passed to
     * openPreview.
     */
    private fun takePhoto() {
        imageCapture?.let { imageCapture ->
            val mediaDirectory = Environment.DIRECTORY_PICTURES
            val fileName = "camera_" + System.currentTimeMillis()
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // As with video, RELATIVE_PATH is set only above Android P, here placing the image
                // under Pictures.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, mediaDirectory)
                }
            }

            val metadata = ImageCapture.Metadata().apply {
                // Front-camera shots are flagged as horizontally reversed, so the saved image is
                // mirrored the same way as the preview.
                isReversedHorizontal = lensFacing == CameraSelector.DEFAULT_FRONT_CAMERA
            }

            val options = ImageCapture.OutputFileOptions
                .Builder(
                    requireContext().contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                .setMetadata(metadata)
                .build()

            imageCapture.takePicture(
                options,
                ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageSavedCallback {
                    // A failed capture is logged only when a Timber tree is planted, and the user
                    // sees a long snackbar.
                    override fun onError(exception: ImageCaptureException) {
                        if (Timber.treeCount() > 0) {
                            Timber.d("Photo capture failed: ${exception.message}")
                        }
                        Snackbar.make(
                            binding.viewFinder,
                            "Ops, algo deu errado.",
                            Snackbar.LENGTH_LONG
                        ).apply { show() }
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        val msg = "Photo capture succeeded: ${output.savedUri}"
                        if (Timber.treeCount() > 0) {
                            Timber.d(msg)
                        }

                        // A null savedUri is skipped silently, so no preview opens.
                        lifecycleScope.launch {
                            output.savedUri?.let { openPreview(it, isFromNativeCamera = false) }
                        }
                    }
                }
            )
        }
    }

    /**
     * Undoes the visibility changes made on VideoRecordEvent.Start and returns the capture button
     * to its idle state.
     */
    private fun resetControls() {
        binding.captureBtn.setRecording(false)
        binding.switchCameraBtn.visibility = View.VISIBLE
        binding.galleryBtn.visibility = View.VISIBLE
        binding.storiesBackBtn.visibility = View.VISIBLE
    }

    /**
     * Builds the navigation action with the URI as a string, the selected tag or -1 when none was
     * set, and the isFromNativeCamera flag.
     */
    fun openPreview(uri: Uri, isFromNativeCamera: Boolean) {
        val action = ActionStoriesCameraFragmentToStoriesPreviewFragment(
                uri.toString(),
                viewModel.selectedTagId ?: -1,
                isFromNativeCamera
            )
        navigateSafely(navController, action)
    }
}
