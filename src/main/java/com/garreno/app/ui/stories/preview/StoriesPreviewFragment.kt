/*
 * Previews a picked image or video before it is published as a story, then queues its upload in
 * the background. On each resume the MIME type of the navigation URL picks the branch: images go
 * through viewModel.processImage, and videos longer than 60 seconds go through
 * viewModel.processVideo. Their LiveData results fill imageUri or videoUri and then show the image
 * or start ExoPlayer. The caption field opens a bottom sheet of tags, and the choice comes back
 * through the "request_create_post_tags" result listener to set selectedTag. Publishing needs both
 * a tag and a known mediaType, then enqueues a worker on one unique WorkManager chain and moves to
 * the stories screen.
 */
package com.garreno.app.ui.stories.preview

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentStoriesPreviewBinding
import com.garreno.app.ui.stories.StoriesImageWorker
import com.garreno.app.ui.stories.StoriesVideoWorker
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommunityTag
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis

import app.textinput.extractExtension
import app.ui.helpers.MediaUtils
import timber.log.Timber
import lessondetail.RefererDataSourceFactory
import storiespreview.StoriesPreviewFragmentArgs

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Locale

import kotlin.math.roundToLong

/**
 * The state below is filled in across the lifecycle: mediaType and the processed URIs in onResume
 * and the observers, the player in startPlayback, and selectedTag from the tag list or the picker
 * result.
 */
class StoriesPreviewFragment : BaseFragment(){


    /**
     * Holds the last ExoPlayer content type inferred in startPlayback, which decides the media
     * source factory there.
     */
    private var contentType: Int = C.TYPE_OTHER
    val navArgs : StoriesPreviewFragmentArgs by navArgs()
    /**
     * Stays null until the view model returns a trimmed video. onResume and submitStory then treat
     * a non-null value as already processed.
     */
    private var videoUri: Uri? = null
    /**
     * Stays null until the view model returns a resized image. This guard keeps onResume from
     * reprocessing the same image on every resume.
     */
    private var imageUri: Uri? = null
    /**
     * Set to "image" or "video" in onResume. Any other value, including null, makes submitStory
     * refuse to publish.
     */
    private var mediaType: String? = null
    private var player: ExoPlayer? = null
    private var playerListener: PlayerStateListener? = null
    val viewModel: StoriesPreviewViewModel by viewModel()
    val binding: FragmentStoriesPreviewBinding get() = viewBinding as FragmentStoriesPreviewBinding
    private val dataSourceFactory = RefererDataSourceFactory()
    private var selectedTag: CommunityTag? = null
    /**
     * Built lazily so requireContext() is only called once the fragment is attached. It uses the
     * application context so it does not keep hold of the activity.
     */
    private val workManager by lazy { WorkManager.getInstance(requireContext().applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a forward and a backward shared-axis slide on X, each 300 ms, for entering and
        // returning.
        val enterTransition : Transition = MaterialSharedAxis(MaterialSharedAxis.X,true).apply {
            duration = 300
        }
        val returnTransition : Transition = MaterialSharedAxis(MaterialSharedAxis.X,false).apply {
            duration = 300
        }
        this.enterTransition = enterTransition
        this.returnTransition = returnTransition

        // Gets the tag picked in the bottom sheet opened by showTagPicker, which is built with the
        // same request key. The option id is matched back to a CommunityTag in viewModel.tags, and
        // an id not found there leaves the selection as it was.
        setFragmentResultListener("request_create_post_tags"){_, bundle ->
            val selectedOption: BottomSheetDialogOption? = if (bundle.containsKey("BottomSheetDialogOption")) {
                // From API 33 the class-typed getParcelable is used. Older levels fall back to the
                // deprecated untyped call with a safe cast, so a value of another type becomes
                // null.
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("BottomSheetDialogOption") as? BottomSheetDialogOption
                }
            } else {
                null
            }

            selectedOption?.let {
                viewModel.tags?.find { tag -> tag.id == selectedOption.id }?.let { tag ->
                    setSelectedTag(tag)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentStoriesPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // From API 24 the player is released in onStop rather than onPause, because under
        // multi-window a paused fragment can still be on screen and keep playing.
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. The player was released on stop, so playback is rebuilt here,
        // and the imageUri/videoUri checks stop a finished result from being processed again.
        val uri = Uri.parse(navArgs.url)
        val mimeType = requireContext().contentResolver.getType(uri)
        mimeType?.let {
            // A MIME type that contains neither "image" nor "video", or a null type, leaves
            // mediaType unset, so publishing later shows the unrecognized-media error.
            if (it.contains("image")) {
                mediaType = "image"
                val imgFile = MediaUtils.resolveUriToFile(requireContext(),uri)
                imgFile?.let {
                    // The resized copy is written to a timestamped file in the app's files
                    // directory. The result comes back through convertedResult.
                    if(imageUri == null){
                        val photoName =
                            "${requireContext().filesDir}/resized_${System.currentTimeMillis()}.jpg"
                        viewModel.processImage(imgFile,photoName)
                    } else {
                        showImage(imageUri)
                    }
                }
            } else if (it.contains("video")) {
                mediaType = "video"
                val imgFile = MediaUtils.resolveUriToFile(requireContext(),uri)
                imgFile?.let{
                    // Duration in seconds, -1 when it can't be read
                    var videoDuration = -1L
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(requireContext(), Uri.fromFile(imgFile))
                        val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        videoDuration = ((durationMs ?: "-1").toFloat() / 1000f).roundToLong()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    } finally {
                        // The retriever is released in finally so its native resources are freed
                        // whether or not reading failed.
                        retriever.release()
                    }

                    // Only a video that has not been trimmed yet and runs over 60 seconds goes to
                    // processVideo. Its result comes back through resizedResult.
                    if(videoUri == null && videoDuration > 60){
                        val photoName =
                            "${requireContext().filesDir}/trimmed_${System.currentTimeMillis()}.mp4"
                        viewModel.processVideo(imgFile,photoName)

                    } else {
                        // On this path the resolved file is deleted and playback uses videoUri, or
                        // the navigation URL when that is null.
                        imgFile.delete()
                        startPlayback()
                    }
                }
            }
        }
    }

    private class PlayerStateListener : Player.Listener {
        override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
        }

        override fun onPlayerError(error: PlaybackException) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.loadingLayout.loadingProgressText as TextView).text =
                  "Processando.\nAguarde..."

        // The callback is enabled but does nothing, so the system back action is consumed while
        // this view is alive. Leaving the screen goes through the close icon instead.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })

        binding.publishBtn.setOnClickListener {
            submitStory()
        }

        binding.closeIcon.setOnClickListener {
            navController.navigateUp()
        }

        // Focus and click both open the tag picker. Focus catches the first tap into the field,
        // and the click listener catches later taps once it already has focus.
        binding.captionInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showTagPicker()
            }
        }

        binding.captionInput.setOnClickListener{
            showTagPicker()
        }

        // With no key listener the caption field cannot be typed into. Its text is set only by
        // setSelectedTag.
        binding.captionInput.setKeyListener(null)

        viewModel.progressVisible.observe(viewLifecycleOwner) { visible ->
            if(visible == true){
                Snackbar.make(binding.playerView, "Convertido", Snackbar.LENGTH_LONG).show()
            }
        }

        // Success stores the trimmed URI and starts playback, and errors leave the screen. The
        // value is then reset to null so a recreated view does not replay the result, and the null
        // status falls into the empty else branch.
        viewModel.resizedResult.observe(viewLifecycleOwner) { resource ->
            when(resource?.status){
                Resource.Status.SUCCESS -> {
                    // The cast assumes the view model posts a Uri as the data of a successful
                    // result.
                    setVideoUri(resource.data as Uri)
                    binding.loadingLayout.root.isVisible = false
                    startPlayback()
                    viewModel.resizedResult.value = null
                }

                Resource.Status.ERROR -> {
                    Snackbar.make(binding.playerView, "Ops, não foi possível utilizar esse vídeo", Snackbar.LENGTH_LONG).show()
                    navController.popBackStack()
                    viewModel.resizedResult.value = null
                }

                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.isVisible = true
                }

                else -> {}
            }
        }

        // Mirrors the video observer for the resized image, but shows it in the ImageView instead
        // of starting the player.
        viewModel.convertedResult.observe(viewLifecycleOwner) { resource ->
            when(resource?.status){
                Resource.Status.SUCCESS -> {
                    setImageUri(resource.data as Uri)
                    binding.loadingLayout.root.isVisible = false
                    displayImage()
                    viewModel.convertedResult.value = null
                }

                Resource.Status.ERROR -> {
                    Snackbar.make(binding.playerView, "Ops, não foi possível utilizar essa imagem", Snackbar.LENGTH_LONG).show()

                    navController.popBackStack()
                    viewModel.convertedResult.value = null
                }

                Resource.Status.LOADING -> {
                    binding.loadingLayout.root.isVisible = true
                }

                else -> {}
            }
        }

        // Only SUCCESS results are handled. Loading and error states leave the tag field hidden.
        viewModel._responseTags.observe(viewLifecycleOwner) {
            when(it.status){
                Resource.Status.SUCCESS -> {
                    var tags = it.consumeData()

                    val filteredTags: java.util.ArrayList<CommunityTag> = java.util.ArrayList()

                    if(tags != null) {
                        // Non-producer sessions only see tags whose can_users_use is true.
                        // Producers get the full list.
                        if (!castSession.isProducer()) {
                            for (tag in tags) {
                                if (tag?.can_users_use == true) {
                                    filteredTags.add(tag)
                                }
                            }

                            tags = filteredTags
                        }

                        viewModel.tags = java.util.ArrayList(tags)

                        // A positive communityTag navigation argument preselects the tag with that
                        // id, and no match leaves nothing selected. Otherwise the first tag is
                        // chosen, and an empty list gives null, which shows the "Selecione..."
                        // placeholder.
                        if(navArgs.communityTag > 0){
                            viewModel.tags?.firstOrNull { tag -> tag.id == navArgs.communityTag }?.let{ tag ->
                                setSelectedTag(tag)
                            }
                        } else {
                            setSelectedTag(tags.firstOrNull())
                        }

                        binding.tagInput.isVisible = true

                    }
                }

                else -> {

                }
            }
        }
        viewModel.toggleExpanded()
    }

    private fun setVideoUri(uri: Uri?) {
        videoUri = uri
    }

    private fun setImageUri(uri: Uri?) {
        imageUri = uri
    }

    /**
     * The listener is removed before release and the field is cleared, so the next startPlayback
     * builds a new player.
     */
    private fun releasePlayer() {
        player?.let { exoPlayer ->
            playerListener?.let { listener ->
                exoPlayer.removeListener(listener)
            }
            exoPlayer.release()
        }
        player = null
    }

    private fun startPlayback() {
        // A trimmed video takes priority over the original navigation URL.
        val uri = videoUri ?: Uri.parse(navArgs.url)
        binding.playerView.isVisible = true

        val extension = extractExtension(uri.toString())
        if(Timber.treeCount() > 0) Timber.d("uri ext = $extension")

        contentType = Util.inferContentType(uri)

        // When the URI gives no known type, the navigation URL is checked for "m3u8" to force HLS.
        if (contentType == C.TYPE_OTHER && navArgs.url.lowercase(Locale.getDefault()).contains("m3u8")) {
            contentType = C.TYPE_HLS
        }

        // Stays null for progressive content. That case falls through to a plain MediaItem with an
        // MP4 MIME type below.
        var mediaSourceFactory1: MediaSource.Factory? = null

        when (contentType) {
            C.TYPE_DASH -> {
                mediaSourceFactory1 = DashMediaSource.Factory(dataSourceFactory)
            }

            C.TYPE_SS -> {
                mediaSourceFactory1 = SsMediaSource.Factory(dataSourceFactory)
            }

            C.TYPE_HLS -> {
                val hlsFactory = HlsMediaSource.Factory(dataSourceFactory)
                val hlsExtractorFactory = DefaultHlsExtractorFactory()
                // Chunkless preparation lets HLS prepare from the playlist alone when it can,
                // without loading media chunks first.
                val factory = hlsFactory.setAllowChunklessPreparation(true).setExtractorFactory(hlsExtractorFactory)
                mediaSourceFactory1 = factory
            }
        }

        // A player is built only when none exists. After release, the next call creates a fresh
        // one and attaches it to playerView.
        if (player == null) {
            val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
            val configureRendererFactory =
                DefaultRenderersFactory(requireContext()).setEnableDecoderFallback(true)

            // In DefaultLoadControl order these are: minimum and maximum buffer of 50 s, 2 s
            // buffered before playback starts, and 4 s after a rebuffer.
            val loadControl: DefaultLoadControl = DefaultLoadControl.Builder().setBufferDurationsMs(
               50000,
               50000,
               2000,
               4000,
           ).build()

            val videoRenderer = configureRendererFactory
            val builder1 = ExoPlayer.Builder(requireContext(),videoRenderer)

            player = builder1.setUseLazyPreparation(true).setLoadControl(loadControl).setBandwidthMeter(
                    bandwidthMeter
                ).build()
            binding.playerView.player = player

            // A flip argument mirrors the video horizontally by scaling the surface on X to -1.
            if (navArgs.flip) {
                binding.playerView.videoSurfaceView?.scaleX = -1f
            }

            // The preview loops with REPEAT_MODE_ALL.
            binding.playerView.player?.repeatMode = Player.REPEAT_MODE_ALL
            playerListener = PlayerStateListener()
            player?.addListener(playerListener!!)
        }

        if (mediaSourceFactory1 != null) {
            // Adaptive sources retry each failed load up to 2 times under this policy.
            mediaSourceFactory1.setLoadErrorHandlingPolicy(
                DefaultLoadErrorHandlingPolicy(2)
            )
            player?.setMediaSource(mediaSourceFactory1.createMediaSource(MediaItem.fromUri(uri)))
        } else {
            val mediaItem = MediaItem.Builder().setUri(uri).setMimeType(MimeTypes.APPLICATION_MP4).build()
            player?.setMediaItem(mediaItem)
        }

        // Playback restarts at position 0 of the first item whenever this runs, for example after
        // each resume.
        player?.playWhenReady = true
        player?.seekTo(0,0L)
        player?.prepare()

        binding.playerView.hideController()
        binding.loadingLayout.root.isVisible = false
    }

    private fun showImage(imageUri: Uri?) {
        binding.imageView.isVisible = true
        MediaUtils.loadImageUrl(
            binding.imageView, imageUri.toString(), ImageView.ScaleType.FIT_CENTER
        )
    }

    private fun setSelectedTag(tag:CommunityTag?){
        selectedTag = tag
        // A null tag shows the "Selecione..." placeholder. The keyboard is hidden because the
        // field is only a picker trigger.
        binding.captionInput.setText(selectedTag?.let { it.name.toString() } ?: "Selecione...")
        val ac = requireActivity()
        MediaUtils.hideKeyboard(ac)
    }

    private fun displayImage(){
        showImage(imageUri)
    }

    private fun submitStory(){
        // A story cannot be published without a tag. A red snackbar is shown at the tag field and
        // the method returns.
        if(selectedTag == null){
            val snackbar = Snackbar.make(
                binding.tagInput,
                "Seleciona uma tag",
                Snackbar.LENGTH_SHORT
            )

            snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.tagInput.context, R.color.red))
            snackbar.show()
            return
        }

        val duration = binding.durationButton.getDurationValue()
        val tag = selectedTag?.id ?: -1

        if(mediaType == "video"){
            // isTrimmed tells the worker whether the URI is the processed file or the original
            // navigation URL.
            val videoUri: Uri = videoUri ?: Uri.parse(navArgs.url)
            val isTrimmed = this.videoUri != null


            val data = Data.Builder()
                .putString("video_uri_input", videoUri.toString())
                .putBoolean("video_flip_input", navArgs.flip)
                .putBoolean("video_is_trimmed", isTrimmed)
                .putInt("duration", duration)
                .putInt("tag_id", tag)
                .build()

            // The upload waits for a connected network. It asks to run expedited but falls back to
            // normal work when the expedited quota is used up.
            val workRequest = OneTimeWorkRequest.Builder(StoriesVideoWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(data)
                .addTag(tag.toString())
                .build()

            // APPEND_OR_REPLACE chains this request after any pending story upload. If the earlier
            // chain failed or was cancelled, a new chain is started instead of inheriting that
            // failure.
            workManager.beginUniqueWork(STORIES_UPLOAD_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(workRequest)).enqueue()
        } else if (mediaType == "image") {
            val data = Data.Builder()
                .putString("file_uri_input", imageUri.toString())
                .putInt("duration", duration)
                .putInt("tag_id", tag)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(StoriesImageWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(data)
                .addTag(tag.toString())
                .build()

            workManager.beginUniqueWork(STORIES_UPLOAD_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(workRequest)).enqueue()
        } else{
            // Reached when onResume never set mediaType, such as an unknown or unreadable MIME
            // type. The screen stays open.
            val snackbar = Snackbar.make(
                binding.publishBtn,
                "Não foi possível reconhecer a mídia.",
                Snackbar.LENGTH_SHORT
            )

            snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.publishBtn.context, R.color.red))
            snackbar.show()
            return
        }

        // The screen leaves once an upload has been queued.
        navigateSafely(
            navController,
            ActionOnlyNavDirections(R.id.storiesFragment)
        )
    }

    /**
     * Each tag becomes an option carrying the tag's id. The listener in onCreate uses that id to
     * find the tag again.
     */
    private fun showTagPicker(){
        val options = mutableListOf<BottomSheetDialogOption>()
        viewModel.tags?.forEach{ tag ->
            options.add(
                BottomSheetDialogOption(
                    id = tag.id,
                    name = tag.name.toString(),
                )
            )
        }
        // The last argument is the result key that the listener in onCreate waits for.
        val request = BottomSheetDialogRequest(
            2,
            "Escolha o tema",
            "Selecione uma das opções abaixo",
            options.toTypedArray(),
            "request_create_post_tags"
        )

        val action = ActionStoriesPreviewFragmentToBottomSheetDialogFragment(request)

        navigateSafely(
            navController,
            action
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
        // One queue for the story uploads, so each publish runs after the previous one.
        const val STORIES_UPLOAD_WORK = "stories_upload"
    }
}
