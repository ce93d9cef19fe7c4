/*
 * Shows a video through a player owned by ExoPlayerService. onCreate builds a VideoMediaItem from
 * a lesson or a post, onStart binds to the service, and onServiceConnected loads the item only
 * when the service holds something else, then attaches the player to the view. attachPlayer and
 * detachPlayer add and remove one shared listener. That listener passes errors and the end of
 * playback to the parent fragment and keeps the supported video formats in formats and tracks,
 * which setQuality then uses. onStop reports progress to the parent and unbinds.
 */
package com.garreno.app.ui.main.exoplayer_video

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garreno.app.databinding.FragmentExoplayerVideoBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.ExoPlayerService
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.User
import com.garreno.persistence.model.VideoMediaItem
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import lessondetail.LessonDetailCallbacks
import lessondetail.PlaybackListener

/**
 * Plays a video lesson or a video post with the player that ExoPlayerService owns, so playback
 * goes on in the background and in picture-in-picture. The host screen (LessonDetailFragment,
 * PostDetailFragmentV2) hears about errors, the end and the player's buttons through its
 * PlaybackListener and LessonDetailCallbacks.
 */
class ExoPlayerVideoFragment : Fragment(), ServiceConnection {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access goes through ?..
     */
    private var binding: FragmentExoplayerVideoBinding? = null
    /**
     * Set in onServiceConnected, and cleared on unbind or disconnect.
     */
    private var service: ExoPlayerService? = null
    /**
     * Holds the result of bindService. It keeps bindService from binding twice and unbindService
     * from unbinding a connection that was never made.
     */
    private var bound = false
    /**
     * Built once in onCreate. It is compared with the service's current item to decide whether to
     * load.
     */
    private var item: VideoMediaItem? = null
    /**
     * -1 means no seek; only a value above 0 is used.
     */
    private var startMs: Long = -1L
    private var watermarkText: String? = null

    /** The video tracks offered for quality selection, in the order given to the host. */
    private val formats = ArrayList<Format>()
    /**
     * Parallel to formats: index i in both lists is the same track, kept as its group and its
     * index within the group.
     */
    private val tracks = ArrayList<Pair<Tracks.Group, Int>>()

    /**
     * Added to the service's player in attachPlayer and removed in detachPlayer, so the player
     * stops calling this fragment once detached.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            (parentFragment as? PlaybackListener)?.onSwitchToWebPlayer()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) (parentFragment as? LessonDetailCallbacks)?.onPlaybackEnded()
        }

        // Each track change rebuilds formats and tracks.
        override fun onTracksChanged(tracks: Tracks) = readFormats(tracks)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the fragment was created without arguments, as newInstance always sets them.
        val args = requireArguments()
        val uri = args.getString(ARG_URI)
        startMs = args.getLong(ARG_START, -1L)
        watermarkText = args.getString(ARG_WATERMARK)
        val lesson = parcelable(args, ARG_LESSON, Lesson::class.java)
        val post = parcelable(args, ARG_POST, Post::class.java)
        // A lesson wins when both are given, and it carries its last_time_seconds; a post has no
        // resume time.
        item = if (lesson != null) {
            VideoMediaItem(lesson.id, lesson.name, lesson.product?.name, lesson.thumb, VideoMediaItem.ITEM_TYPE_LESSON, uri, lesson.last_time_seconds)
        } else {
            // The post's thumbnail falls back to its image.
            VideoMediaItem(post?.id, post?.desc, post?.appuser?.name, post?.thumb ?: post?.image, VideoMediaItem.ITEM_TYPE_POST, uri, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentExoplayerVideoBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // The host gets a copy, so a later readFormats clear leaves the list it was given
        // unchanged.
        b.qualityButton.setOnClickListener { (parentFragment as? PlaybackListener)?.onQualityRequested(ArrayList(formats)) }
        b.helpButton.setOnClickListener { (parentFragment as? PlaybackListener)?.onHelpRequested() }
        b.fullscreenButton.setOnClickListener { (parentFragment as? LessonDetailCallbacks)?.onEnterFullscreenRequested() }
        b.pipButton.setOnClickListener { (parentFragment as? LessonDetailCallbacks)?.onEnterPictureInPicture() }
        // The picture-in-picture button shows only when the host is a MainActivity that reports
        // support.
        b.pipButton.visibility = if ((activity as? MainActivity)?.isPictureInPictureSupported() == true) View.VISIBLE else View.GONE
        // Only a lesson can be sent to a TV.
        b.castButton.visibility = if (parentFragment is LessonDetailFragment) View.VISIBLE else View.GONE
        b.castButton.setOnClickListener { (parentFragment as? LessonDetailFragment)?.handleCast() }
        bindUserWatermark()
    }

    override fun onStart() {
        super.onStart()
        bindService()
    }

    override fun onStop() {
        val s = service
        if (s != null) {
            (parentFragment as? LessonDetailCallbacks)?.onProgressChanged(s.progressPercent, s.positionSeconds, false)
        }
        unbindService()
        super.onStop()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The binder is cast to ExoPlayerService.ServiceBinder; a binder of another type would
        // throw.
        val s = (binder as ExoPlayerService.ServiceBinder).getService()
        service = s
        bound = true
        // The service keeps playing what it has; a new video (another lesson or post) is loaded,
        // starting where the user left it.
        if (s.getPlayer() == null || s.getCurrentItem()?.uri != item?.uri || s.getCurrentItem()?.id != item?.id) {
            s.loadPlayer(item)
            // The seek happens only on a fresh load, so rebinding to the same video keeps its
            // position. Example: startMs 90000 starts at 90 seconds.
            if (startMs > 0) s.getPlayer()?.seekTo(startMs)
        }
        attachPlayer()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Drops the player and the service reference when the connection is lost.
        detachPlayer()
        service = null
        bound = false
    }

    fun pauseMedia() {
        service?.getPlayer()?.pause()
    }

    fun pausePlayback() = pauseMedia()

    /**
     * Hides both the player's own controller and the custom button bar.
     */
    fun hideControls() {
        binding?.playerView?.hideController()
        binding?.controls?.visibility = View.GONE
    }

    fun showPlayButton() {
        binding?.playerView?.showController()
    }

    fun onPictureInPictureEntered() {
        hideControls()
        binding?.watermark?.visibility = View.GONE
    }

    /** Shows the player's buttons and, for a lesson with a watermark, the user's name over the video. */
    fun bindUserWatermark() {
        val b = binding ?: return
        // Also brings back the buttons that hideControls removed.
        b.controls.visibility = View.VISIBLE
        b.watermark.text = watermarkText
        b.watermark.visibility = if (watermarkText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** -1 lets the player choose; otherwise the index of a format handed to the host. */
    fun setQuality(option: Int) {
        val selector = service?.getTrackSelector() ?: return
        // Video overrides are cleared first. When the option has no track (-1 or out of range),
        // getOrNull gives null and the player chooses. Example: option 2 pins tracks[2], the group
        // and track index behind formats[2].
        val builder = selector.buildUponParameters().clearOverridesOfType(C.TRACK_TYPE_VIDEO)
        val track = tracks.getOrNull(option)
        if (track != null) builder.setOverrideForType(TrackSelectionOverride(track.first.mediaTrackGroup, track.second))
        selector.setParameters(builder)
    }

    fun selectQuality(option: Int) = setQuality(option)

    /** Binds to the service again, for a player view that lost its player. */
    fun reattachService() {
        // unbindService resets bound, so bindService really binds again.
        unbindService()
        bindService()
    }

    /** Rebuilds the service's player and plays the video again from its start. */
    fun triggerReload() {
        // Detaches from the current player first, then attaches to whatever getPlayer returns
        // after reloadPlayer.
        detachPlayer()
        service?.reloadPlayer()
        attachPlayer()
    }

    private fun bindService() {
        // A second call while bound does nothing.
        if (bound) return
        val context = requireContext()
        // BIND_AUTO_CREATE starts the service if needed. bound stays false when the bind fails.
        bound = context.bindService(Intent(context, ExoPlayerService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    private fun unbindService() {
        // Detaching comes first, while the service is still known.
        detachPlayer()
        if (bound) requireContext().unbindService(this)
        bound = false
        service = null
    }

    private fun attachPlayer() {
        // Does nothing while the service has no player yet.
        val player = service?.getPlayer() ?: return
        player.addListener(playerListener)
        binding?.playerView?.player = player
        // The current tracks are read at once, because onTracksChanged reports only later changes.
        readFormats(player.currentTracks)
    }

    private fun detachPlayer() {
        service?.getPlayer()?.removeListener(playerListener)
        binding?.playerView?.player = null
    }

    /**
     * Only supported video tracks are kept. Example: a group of three tracks whose middle one is
     * unsupported gives two formats, with tracks (group, 0) and (group, 2).
     */
    private fun readFormats(current: Tracks) {
        formats.clear()
        tracks.clear()
        for (group in current.groups) {
            if (group.type != C.TRACK_TYPE_VIDEO) continue
            for (i in 0 until group.length) {
                if (group.isTrackSupported(i)) {
                    formats.add(group.getTrackFormat(i))
                    tracks.add(group to i)
                }
            }
        }
    }

    /**
     * From API 33 the typed getParcelable is used; earlier versions use the deprecated untyped
     * one.
     */
    private fun <T : Parcelable> parcelable(args: Bundle, key: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= 33) args.getParcelable(key, type)
        else @Suppress("DEPRECATION") args.getParcelable(key)

    companion object {
        private const val ARG_URI = "uri"
        private const val ARG_START = "start_ms"
        private const val ARG_WATERMARK = "watermark"
        private const val ARG_LESSON = "lesson"
        private const val ARG_POST = "post"

        /**
         * A lesson's player (with the user's watermark when the lesson asks for it and its resume
         * position in ms) or a post's player.
         */
        fun newInstance(
            uri: Uri,
            user: User? = null,
            watermark: Boolean? = null,
            startMs: Long? = null,
            lesson: Lesson? = null,
            post: Post? = null
        ): ExoPlayerVideoFragment = ExoPlayerVideoFragment().apply {
            // The watermark text is the user's email, falling back to the name, and only when
            // watermark is true. A missing startMs is stored as -1, and absent lesson or post
            // values are stored as null.
            arguments = bundleOf(
                ARG_URI to uri.toString(),
                ARG_START to (startMs ?: -1L),
                ARG_WATERMARK to (if (watermark == true) user?.email ?: user?.name else null),
                ARG_LESSON to lesson,
                ARG_POST to post
            )
        }
    }
}
