/*
 * Runs the audio player screen for one lesson. onCreate reads the Lesson and an optional
 * DownloadItem from the arguments. onViewCreated binds the player view model's LiveData to the
 * views, builds a song from the lesson, starts playback and then keeps downloadItem in sync with
 * the download store. SeekBarListener and SliderTouchListener send user seeks back, and the slider
 * listener shares the isSeeking flag with the position observer. Seen, ended and selected events
 * reach the parent fragment only if onAttach found it implementing LessonDetailCallbacks.
 */
package com.garreno.app.ui.main.audio_player

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.base.BaseSongPlayerFragment
import com.garreno.app.databinding.AudioPlayerFragmentBinding
import lessondetail.LessonDetailCallbacks
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.google.android.material.slider.LabelFormatter
import kotlinx.coroutines.launch
import timber.log.Timber

class AudioPlayerFragment : BaseSongPlayerFragment() {

    companion object {
        /**
         * Lesson id used for the download lookup when no lesson was passed in.
         */
        const val DEFAULT_ID = 0
    }

    var lesson: Lesson? = null
    var downloadItem: DownloadItem? = null
    private var mediaInterface: LessonDetailCallbacks? = null
    /**
     * Set by SliderTouchListener while the slider is held, so the position observer does not move
     * the thumb under the finger.
     */
    var isSeeking = false

    private val handler = Handler(Looper.getMainLooper())

    val binding: AudioPlayerFragmentBinding
        get() = viewBinding as AudioPlayerFragmentBinding

    /**
     * The first download row for the lesson becomes downloadItem, and a null or empty list clears
     * it. It is observed with viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    private suspend fun observeDownload() {
        val context = requireContext()

        MyDownloadManager.getDownloadByLessonIDAsLiveData(lesson?.id ?: DEFAULT_ID, context)
            .observe(viewLifecycleOwner) { value ->
                if (!value.isNullOrEmpty()) {
                    downloadItem = value[0]
                } else
                    downloadItem = null
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the parent does not implement the callbacks, mediaInterface stays null and every
        // callback call below is skipped.
        if (parentFragment is LessonDetailCallbacks)
            mediaInterface = parentFragment as LessonDetailCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both values are keyed by their class names. Below API 33 the `as?` cast gives null
            // instead of throwing when the stored type differs.
            lesson = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(Lesson::class.java.name, Lesson::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(Lesson::class.java.name) as? Lesson
            }
            downloadItem = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(DownloadItem::class.java.name, DownloadItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(DownloadItem::class.java.name) as? DownloadItem
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding getter casts the base class's viewBinding, so binding must not be read
        // before this assignment.
        viewBinding = AudioPlayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        if (Timber.treeCount() > 0) Timber.d("audio fragment destroy")
        super.onDestroy()
    }

    override fun onStop() {
        // Drops every pending callback and message on handler so none run after the fragment
        // stops.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel

        // Sets the upper bound that the position observer checks for both controls.
        viewModel.duration.observe(this.viewLifecycleOwner) { duration: Int ->
            binding.seekBar.max = duration
            binding.slider.valueTo = duration.toFloat()
        }
        viewModel.subtitle.observe(this.viewLifecycleOwner) { subtitle: String? ->
            binding.subtitle.text = subtitle
        }
        viewModel.title.observe(this.viewLifecycleOwner) { title: String? ->
            binding.title.text = title
        }
        viewModel.position.observe(this.viewLifecycleOwner) { position: Int ->
            if (position > 0 && position <= binding.seekBar.max) {
                binding.seekBar.progress = position
            }
            if (!isSeeking && position > 0 && position <= binding.slider.valueTo) {
                binding.slider.value = position.toFloat()
                // For example, with valueTo 200000 and position 160000 the result is 80, which
                // reaches the seen threshold.
                val percentage =
                    (position.toFloat() / binding.slider.valueTo) * 100

                if (Timber.treeCount() > 0) Timber.d("audio percentage = $percentage")
                // Mark the lesson as seen once 80% of the audio has been played
                if (lesson?.lesson_seen != true
                    && (percentage in 80f..100f)
                ) {
                    // Setting the flag first means the callback fires only once per lesson
                    // instance, even though positions keep arriving above 80%.
                    lesson?.lesson_seen = true
                    mediaInterface?.onSeenThresholdReached()
                }
            }
        }
        viewModel.songEnded.observe(this.viewLifecycleOwner) { songEnded: Boolean ->
            if (Timber.treeCount() > 0) Timber.d("audio ended = $songEnded")
            if (songEnded) {
                mediaInterface?.onMediaEnded()
            }
        }
        viewModel.currentSong.observe(this.viewLifecycleOwner) { song: ASong ->
            binding.content.visibility = View.VISIBLE
            mediaInterface?.onSongSelected(song)
        }

        viewModel.isBuffering.observe(this.viewLifecycleOwner) { value ->
            if (Timber.treeCount() > 0) Timber.d("isBuffering: $value")
            binding.progress.visibility = if (value) View.VISIBLE else View.GONE
        }

        viewModel.isPlaying.observe(this.viewLifecycleOwner) { playing ->
            binding.iconEnd.setImageResource(if (playing) R.drawable.ic_pause_circle else R.drawable.ic_play_circle)
        }

        binding.slider.addOnChangeListener { _, _, _ -> }
        binding.iconCenter.setOnClickListener { seek((viewModel.position.value ?: 0) + 15000L) }
        // Positions are in milliseconds, and the back skip stops at zero. For example, 9000 gives
        // max(-6000, 0) = 0.
        binding.iconStart.setOnClickListener { seek(maxOf((viewModel.position.value ?: 0) - 15000L, 0L)) }
        binding.slider.addOnSliderTouchListener(SliderTouchListener(this))
        // For example, 125000 ms formats as 125000/60000 = 2 and 125000/1000 % 60 = 5, giving
        // "2:05".
        binding.slider.setLabelFormatter(LabelFormatter { value -> "%d:%02d".format(value.toLong() / 60000, value.toLong() / 1000 % 60) })
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        binding.iconEnd.setOnClickListener { togglePlayback() }

        MediaUtils.loadImageUrl(
            into = binding.bgImage,
            url = lesson?.thumb.toString(),
            scaleType = ImageView.ScaleType.CENTER_CROP,
            placeHolderImage = R.drawable.default_profile
        )

        lesson?.let { dt ->

            val mediaUrl = System.getProperty("garreno.transfer.url", "https://api.example/api/v1/") + "app/lessons/{id}/seen"
                .replace("{id}", dt.id.toString())

            // The author falls back to the app name. downloadSong takes downloadItem as it stands
            // now, so later updates from observeDownload do not reach this song.
            val song = dt.toSong(
                authorName = dt.product?.name ?: getString(R.string.app_name),
                channelName = null,
                albumArt = null,
                downloadSong = downloadItem
            ).apply { song_seen_url = mediaUrl; song_auth = castSession.getAuthHeader() }

            play(listOf(song), song)
            // Runs in the fragment's lifecycleScope, while the observer itself is bound to the
            // view lifecycle.
            lifecycleScope.launch {
                observeDownload()
            }
        }
    }
}
