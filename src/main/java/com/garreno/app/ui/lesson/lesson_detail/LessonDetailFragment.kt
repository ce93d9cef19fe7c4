/*
 * Shows one lesson: it picks a child player fragment from the lesson's type and download state,
 * lists the lesson row and its comments in one ConcatAdapter, switches fullscreen and the system
 * bars with orientation, and counts down to the next lesson when playback ends. onCreate registers
 * the fragment-result listeners; the onViewCreated coroutine loads the lesson detail, wires
 * observers, recycler and listeners, then calls onResume, whose one-time setup is guarded by the
 * view model's session flag. View-model LiveData results drive all comment changes, each done by
 * copying the comment adapter's current list, editing the copy and resubmitting it. The lesson
 * object, currentDownload, fullscreenHidden, inPictureInPicture and pendingNextAutoPlay are shared
 * state that the lifecycle callbacks, observers and click handlers all read and change.
 */
package com.garreno.app.ui.lesson.lesson_detail

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.garreno.app.FileFragment
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.html.HtmlLessonFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.community.post_detail_v2.CommentAdapter
import com.garreno.app.ui.main.community.post_detail_v2.CommentViewHolder
import com.garreno.app.ui.main.community.post_detail_v2.PostCommentsAdapter
import com.garreno.app.ui.main.exoplayer_video.ExoPlayerVideoFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.BottomSheetDialogRequest
import com.garreno.persistence.model.CommentByIDRequest
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsHeader
import com.garreno.persistence.model.PostCommentsRequest
import com.garreno.persistence.model.ReportedComments
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.SeenResponse
import com.google.android.exoplayer2.Format
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.LessonDetailFragmentBinding
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.launch
import lessondetail.LessonDetailCallbacks
import lessondetail.LessonDetailFragmentArgs
import lessondetail.PlaybackListener
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.helpers.MediaUtils
import app.ui.helpers.MediaUtils.dpToPx
import app.ui.helpers.MediaUtils.openFile

class LessonDetailFragment : BaseFragment(), LessonDetailCallbacks, LessonDetailAdapter.LessonDetailListener,
    CommentViewHolder.Listener, CommentAdapter.CommentActionListener, PlaybackListener {

    /**
     * The download row for this lesson. It comes from the navigation args, from each
     * observeDownload emission, or from a placeholder with download_status 5 made in
     * setupRecycler. The player choice, seen requests and navigation arguments read it; only this
     * class writes it.
     */
    var currentDownload: DownloadItem? = null
        private set
    /**
     * Created in setupScrollListener, attached in onResume and detached in onStop.
     */
    private var scrollChanges: LessonScrollListener? = null
    /**
     * True from enterFullscreen until exitFullscreen completes; back presses use it to leave
     * fullscreen instead of popping the screen.
     */
    private var fullscreenHidden = false
    /**
     * Set on every picture-in-picture change; it picks the compact countdown layout and defers
     * auto-play.
     */
    private var inPictureInPicture = false
    /**
     * Set by autoPlayNextLesson while in picture-in-picture or not resumed; the next onResume
     * clears it and runs autoPlayNextLesson again.
     */
    private var pendingNextAutoPlay = false
    /**
     * Latest count of valid downloads, passed unchanged to MainActivity.downloadLesson.
     */
    private var downloadCount = 0
    /**
     * Lets loadMediaPlayer reuse one web player instance instead of building a new one; onDestroy
     * clears it.
     */
    private var webRef: WeakReference<WebVideoPlayerFragment>? = null
    /**
     * Holds the lesson row at index 0, the comments header inserted at index 1 and the comment
     * list appended after it. It stays null until setupRecycler, and the onResume setup waits for
     * it.
     */
    private var adapters: ConcatAdapter? = null
    /**
     * Survives view recreation; setupRecycler builds it once and after that only resets its
     * favorite state.
     */
    internal var mainAdapter: LessonDetailAdapter? = null
    /**
     * Created with stable ids in the onResume one-time setup. All comment edits go through ?.
     * calls, so they do nothing while it is null.
     */
    var commentAdapter: CommentAdapter? = null
        private set
    /**
     * Shows a single PostCommentsHeader row. attachCommentHeader places it between the lesson row
     * and the comments.
     */
    private var headerAdapter: PostCommentsAdapter? = null
    /**
     * Created and enabled in onResume, then disabled and dropped in onStop, so at most one
     * listener is active.
     */
    private var orientationChanges: LessonOrientationListener? = null
    /**
     * Mirrors the orientation last requested from the activity; it becomes null once the view is
     * destroyed.
     */
    var screenOrientation: Int? = null
    val args: LessonDetailFragmentArgs by navArgs()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Comment id from the navigation args. A value above 0 makes the onResume setup fetch that
     * comment and put it at the top of the list.
     */
    private var lessonToOpen = -1
    /**
     * The comment being answered, or null for a top-level comment. Its id becomes the parent id
     * when a posted comment comes back.
     */
    internal var replyTarget = MutableLiveData<PostComment?>(null)
    /**
     * Lazy, so binding exists at first use; the progress bar's max is read only then.
     * startNextLessonCountdown runs it from 0 to that max over 5000 ms, in step with
     * nextLessonTimer.
     */
    private val animatorProgressNextLesson: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, (binding.nextLessonLayout.nextLessonProgress as ProgressBar).max)
    }
    /**
     * Taken once from the args and then changed in place (description, favorite, lesson_seen,
     * annotation), so those changes last for this fragment instance. The adapter always gets
     * copies.
     */
    internal val lesson: Lesson by lazy { args.lesson }
    /**
     * The comment being edited, or null. Its observer switches the popup into edit mode, and the
     * delete and edit results act on this value.
     */
    internal var editingComment = MutableLiveData<PostComment?>(null)
    /**
     * Does nothing with the values it receives. It is registered with observeForever in onCreate,
     * which binds it to no lifecycle, so onDestroy must remove it by hand.
     */
    private val lessonSeenObserver = Observer<Resource<SeenResponse>> { }

    /**
     * The options offered by the help sheet. The "request_key_video_help" result is matched
     * against these entries by equality: index 0 reloads the player and index 1 switches to the
     * web player.
     */
    internal val localErrorOptions = arrayOf(
        BottomSheetDialogOption(RELOAD, "Recarregar vídeo"),
        BottomSheetDialogOption(EXOPLAYER, "Utilizar outro player")
    )

    private var videoMenu: Array<BottomSheetDialogOption> = arrayOf()

    /**
     * Five seconds with one-second ticks. Only onFinish acts; the progress bar is animated by
     * animatorProgressNextLesson. It is started only outside picture-in-picture and cancelled by
     * dismissNextLessonLayout.
     */
    private val nextLessonTimer = object : CountDownTimer(5000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() = stopTimerAndNavigateToNextLesson()
    }

    val viewModel: LessonDetailViewModel by viewModel()

    /**
     * Casts the base class's viewBinding, so it is only valid between onCreateView and the view's
     * destruction.
     */
    val binding: LessonDetailFragmentBinding
        get() = viewBinding as LessonDetailFragmentBinding

    /**
     * RELOAD and EXOPLAYER are the ids of localErrorOptions. blockUser gives outside callers a
     * static route to the private blockUser.
     */
    companion object {
        private const val RELOAD = 1
        private const val EXOPLAYER = 2

        @JvmStatic
        fun blockUser(fragment: LessonDetailFragment, comment: PostComment) = fragment.blockUser(comment)
    }

    /**
     * The result listeners are registered here, before any child screen can send a result. The
     * seen observer is registered for the fragment's whole life.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTransitions()
        lessonToOpen = args.commentId
        setResultListeners()
        viewModel.seenResult.observeForever(lessonSeenObserver)
    }

    /** The lesson's own exit and reenter transitions, on the Y axis. */
    private fun setupTransitions() {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { duration = 300 }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { duration = 300 }
    }

    /**
     * Every key is handled by this fragment: a returned note replaces lesson.annotation, a closed
     * PDF reader marks the lesson seen, a chosen quality goes to the ExoPlayer child, a help
     * choice reloads or switches player, and a closed rating sheet goes on to auto-play.
     */
    private fun setResultListeners() {
        setFragmentResultListener("note_result_key") { _, bundle ->
            lesson.annotation = bundle.getParcelable("Note")
        }

        setFragmentResultListener("request_key_pdf_reader") { _, _ ->
            onMarkAsSeen()
        }

        setFragmentResultListener("request_key_video_quality") { _, bundle ->
            val option = bundle.getParcelable<BottomSheetDialogOption>("BottomSheetDialogOption")
            val fragment = childFragmentManager.findFragmentByTag("media_fragment")
            // The quality choice only reaches an ExoPlayer child; any other player, or no player,
            // ignores it.
            if (option != null && fragment is ExoPlayerVideoFragment) {
                // A null option id becomes -1, the same id the "Automática" option carries.
                fragment.setQuality(option.id ?: -1)
            }
        }

        setFragmentResultListener("request_key_video_help") { _, bundle ->
            when (bundle.getParcelable<BottomSheetDialogOption>("BottomSheetDialogOption")) {
                localErrorOptions[0] -> loadMediaPlayer()
                localErrorOptions[1] -> onPlayerError()
            }
        }

        setFragmentResultListener("request_key_lesson_rating") { _, _ ->
            autoPlayNextLesson()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each new view unlocks free rotation; onDestroyView locks the activity back to portrait.
        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        viewBinding = LessonDetailFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        webRef = null
        viewModel.seenResult.removeObserver(lessonSeenObserver)
        super.onDestroy()
    }

    /**
     * Leaving the screen restores the system bars and locks portrait, so the next screen starts
     * neither fullscreen nor rotated.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroyView() {
        super.onDestroyView()
        showSystemBars()
        screenOrientation = null
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Landscape hides the bars and goes fullscreen; any other orientation shows them and leaves
     * it. exitFullscreen does nothing while in picture-in-picture.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            hideSystemBars()
            enterFullscreen()
        } else {
            showSystemBars()
            exitFullscreen()
        }
    }

    /**
     * On entering picture-in-picture, a mediaPlayerFragment destination on top is popped first. An
     * ExoPlayer child is told PiP has started, and a web player hides its controls. On leaving,
     * the web player recomputes its controls and ExoPlayer rebinds the user watermark.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        val current =
            childFragmentManager.findFragmentByTag("media_fragment")
        if (isInPictureInPictureMode) {
            val destination = navController.currentDestination
            if (destination != null && destination.id == R.id.mediaPlayerFragment) {
                navController.popBackStack()
            }
            if (current != null && current is ExoPlayerVideoFragment) {
                current.onPictureInPictureEntered()
            } else if (current != null && current is WebVideoPlayerFragment) {
                current.hideControls()
            }
        } else {
            if (current != null && current is WebVideoPlayerFragment) {
                current.updateControlVisibility()
            } else if (current != null && current is ExoPlayerVideoFragment) {
                current.bindUserWatermark()
            }
        }
        // Builds the log message only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("isPiP $isInPictureInPictureMode")
        }
        // Stored before super, so later callbacks see the new mode.
        inPictureInPicture = isInPictureInPictureMode
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * With a cast key present, the lesson is handed back and the screen popped, and nothing else
     * runs. Otherwise listeners are reattached, a deferred auto-play is retried, and the one-time
     * setup may run.
     */
    override fun onResume() {
        super.onResume()
        if (castSession.hasCastKey()) {
            showMainLesson()
        } else {
            scrollChanges?.let {
                // Removing before adding keeps the recycler from holding the same listener twice
                // across resumes.
                binding.recycler.removeOnScrollListener(it)
                binding.recycler.addOnScrollListener(it)
            }
            if (orientationChanges == null) {
                orientationChanges = LessonOrientationListener(this, requireContext())
                orientationChanges?.enable()
            }
            if (pendingNextAutoPlay) {
                pendingNextAutoPlay = false
                autoPlayNextLesson()
            }

            // onViewCreated resets the flag to false and calls onResume again once loading ends.
            // So an onResume that arrives before loading has finished skips this block, and the
            // later call runs it once. Setting the flag true first keeps later resumes from
            // repeating it.
            if (!viewModel.sessionFlag && adapters != null) {
                viewModel.setSessionFlagValue(true)

                if (commentAdapter == null) {
                    commentAdapter = CommentAdapter(this@LessonDetailFragment, castSession)
                    commentAdapter?.setHasStableIds(true)
                }

                if (headerAdapter == null) {
                    headerAdapter = PostCommentsAdapter(null)
                    headerAdapter?.setHasStableIds(true)
                }

                // The header list is resubmitted on every setup run; attachCommentHeader decides
                // whether it shows.
                headerAdapter?.submitList(arrayListOf(PostCommentsHeader()))

                // Comments are attached only for authenticated users. The header goes in now only
                // if the comment adapter already has rows; otherwise the first non-empty page
                // inserts it.
                if (castSession.isAuthenticated()) {
                    if ((commentAdapter?.itemCount ?: 0) > 0) attachCommentHeader()
                    commentAdapter?.let { adapter -> adapters?.addAdapter(adapter) }
                }

                bindUserInput()

                // A lesson opened from Downloads loads its player at once; other lessons wait for
                // observeDownload.
                if (args.downloadItem != null) loadMediaPlayer()

                mainAdapter?.submitList(
                    arrayListOf(LessonDetailItem(lesson.copy(), currentDownload))
                )
                setData()
                loadComments()
                // Default -1 skips this; a fetched comment is put at the top of the list by the
                // commentByIdResult observer.
                if (lessonToOpen > 0) {
                    viewModel.requestCommentById(
                        CommentByIDRequest(lesson.id ?: -1, lessonToOpen)
                    )
                }
            }
        }
    }

    /**
     * Everything runs in one coroutine tied to the view. The detail fetch may suspend; its
     * description replaces the lesson's only when it is not blank. The setup then runs in order,
     * and onProgressChanged(0, 0, true) sends the initial seen request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val lessonId = lesson.id
            if (lessonId != null) {
                val detail = loadLessonDetail(lessonId, requireContext())
                if (detail != null && !detail.description.isNullOrBlank()) {
                    lesson.description = detail.description
                }
            }
            viewModel.setLesson(lesson)
            viewModel.setSessionFlagValue(false)
            setDownload(args.downloadItem)
            setObservers()
            setupRecycler()
            setListeners()
            setupScrollListener()
            onProgressChanged(0, 0, true)
            // The view was resumed while the lesson was still loading: the one-time setup runs now.
            if (isResumed) onResume()
        }
    }

    /**
     * Drops every pending post on handler, including addComment's scroll, and stops the listeners
     * and the next-lesson countdown.
     */
    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        scrollChanges?.let { binding.recycler.removeOnScrollListener(it) }
        orientationChanges?.disable()
        orientationChanges = null
        dismissNextLessonLayout()
        super.onStop()
    }

    /**
     * Both calls run one after the other in one coroutine and each registers a LiveData observer
     * tied to the view.
     */
    private fun setData() {
        viewLifecycleOwner.lifecycleScope.launch {
            observeDownload()
            observeValidDownloadCount()
        }
    }

    /**
     * A lesson with no id is looked up as id 0. Each emission takes the first row, or null, as
     * currentDownload and resubmits the lesson row. loadMediaPlayer returns at once when a player
     * already exists, so later emissions never replace it.
     */
    internal suspend fun observeDownload() {
        val context = requireContext()
        val download = MyDownloadManager.getDownloadByLessonIDAsLiveData(lesson.id ?: 0, context)
        download.observe(viewLifecycleOwner) { items ->
            val item = items.firstOrNull()
            currentDownload = item
            // A lesson not opened from Downloads loads its player once its download row, if any,
            // is known.
            if (args.downloadItem == null) loadMediaPlayer()
            mainAdapter?.submitList(arrayListOf(LessonDetailItem(lesson.copy(), item)))
        }
    }

    /**
     * The count only includes downloads within castHelper's expiration days.
     */
    internal suspend fun observeValidDownloadCount() {
        val context = requireContext()
        val count = MyDownloadManager.getValidDownloadsCount(castHelper.getDownloadsExpirationDays(), context)
        count.observe(viewLifecycleOwner) { validCount ->
            downloadCount = validCount
        }
    }

    /**
     * The back callback is bound to viewLifecycleOwner, so it is removed with the view. The inline
     * comment field is locked and only opens the popup; a tap on the popup's background closes it.
     */
    private fun setListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback())
        binding.commentPopup.closeReplyButton.setOnClickListener { replyTarget.value = null }
        binding.commentInput.setOnClickAction { showCommentInput() }
        binding.commentInput.lockInput()
        binding.nextLessonLayout.cancelNextBtn.setOnClickListener { dismissNextLessonLayout() }
        binding.commentPopup.root.setOnClickListener { hideComments() }
        binding.commentPopup.deleteCommentButton.setOnClickListener { deleteEditingComment() }
        binding.commentPopup.commentInputLayout.setOnSendListener(LessonDetailFragmentSetListeners7(this))
    }

    /**
     * Fixed size and no item animator. A missing adapter is built once, starting in
     * INITIAL_FAVORITE when lesson.favorite is true and NORMAL otherwise. A new ConcatAdapter
     * holding only the lesson row is made on every call; the header and comments are added later.
     */
    private fun setupRecycler() {
        binding.recycler.setHasFixedSize(true)
        binding.recycler.itemAnimator = null
        val adapter = mainAdapter
        if (adapter == null) {
            val state = if (lesson.favorite == true) LessonDetailAdapter.FavoriteRequestState.INITIAL_FAVORITE
            else LessonDetailAdapter.FavoriteRequestState.NORMAL
            val created = LessonDetailAdapter(this@LessonDetailFragment, castHelper, castSession, state)
            mainAdapter = created
            created.setHasStableIds(true)
        } else {
            adapter.updateFavoriteState(
                if (lesson.favorite == true) LessonDetailAdapter.FavoriteRequestState.INITIAL_FAVORITE
                else LessonDetailAdapter.FavoriteRequestState.NORMAL
            )
        }
        if (currentDownload == null) {
            // The lesson row never gets a null item. loadMediaPlayer only treats download_status 3
            // as downloaded, so this placeholder plays from the network.
            currentDownload = DownloadItem(download_status = 5)
        }
        mainAdapter?.submitList(arrayListOf(LessonDetailItem(lesson.copy(), currentDownload)))
        adapters = ConcatAdapter(mainAdapter!!)
        binding.recycler.adapter = adapters
    }

    private fun setupScrollListener() {
        scrollChanges = LessonScrollListener(this)
    }

    /**
     * Cancelling a timer or animator that is not running has no effect, so this can be called at
     * any time.
     */
    fun dismissNextLessonLayout() {
        val nextLessonLayout = binding.nextLessonLayout.root
        nextLessonLayout.visibility = View.GONE
        animatorProgressNextLesson.cancel()
        nextLessonTimer.cancel()
    }

    /**
     * From Android R the insets controller shows both bars. Older versions clear the five
     * immersive flags by ANDing the current flags with each flag's inverse, leaving other flags
     * unchanged.
     */
    private fun showSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.setDecorFitsSystemWindows(true)
            val controller = requireActivity().window.insetsController
            controller?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            val decorView = requireActivity().window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LOW_PROFILE.inv() and
                    View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                    View.SYSTEM_UI_FLAG_IMMERSIVE.inv() and
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        }
    }

    /**
     * From Android R the bars are hidden and come back briefly on a swipe. Older versions OR the
     * same five flags into the current ones.
     */
    private fun hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.setDecorFitsSystemWindows(false)
            val controller = requireActivity().window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            val decorView = requireActivity().window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * Only an ExoPlayer child is paused; web, audio, file and HTML children are left running.
     */
    private fun pauseMediaPlayer() {
        val frag =
            childFragmentManager.findFragmentByTag("media_fragment")
        if (frag is ExoPlayerVideoFragment) {
            frag.pausePlayback()
        }
    }

    /**
     * Every lookup in this class uses the "media_fragment" tag set here. commit() schedules the
     * replacement rather than running it right away.
     */
    private fun showMediaFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.media_container, fragment, "media_fragment")
        transaction.commit()
    }

    /**
     * Sets fullscreenHidden first, since the back callback and onExitFullscreenClicked check it.
     */
    private fun enterFullscreen() {
        fullscreenHidden = true
        // Only the player and the comment popup stay visible
        for (view in binding.mainConstraint.children) {
            if (view.id != R.id.media_container && view.id != R.id.comment_popup) {
                view.visibility = View.GONE
                view.invalidate()
            }
        }
        // In landscape the player is centered with width 0, so its width comes from the 16:9 ratio
        // and the full height. In portrait it simply fills the parent with no ratio.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val clayout = binding.mediaLayout
            val clp =
                clayout.layoutParams
                        as ConstraintLayout.LayoutParams
            clp.dimensionRatio = "16:9"
            clp.width = 0
            clp.height = MATCH_PARENT
            clp.bottomToBottom = PARENT_ID
            clp.startToStart = PARENT_ID
            clp.endToEnd = PARENT_ID
            clp.topToTop = PARENT_ID
            clp.horizontalBias = 0.5f
            clp.verticalBias = 0.5f
            clp.constrainedWidth = true
            clayout.layoutParams = clp
        } else {
            val clayout = binding.mediaLayout
            val clp =
                clayout.layoutParams
                        as ConstraintLayout.LayoutParams
            clp.dimensionRatio = null
            clp.width = MATCH_PARENT
            clp.height = MATCH_PARENT
            clp.bottomToBottom = PARENT_ID
            clp.startToStart = PARENT_ID
            clp.endToEnd = PARENT_ID
            clp.topToTop = PARENT_ID
            clp.horizontalBias = 0.5f
            clp.verticalBias = 0.5f
            clp.constrainedWidth = true
            clayout.layoutParams = clp
        }

        // The extra layout pass is posted so it runs after the new parameters are in place.
        binding.mediaLayout.post {
            binding.mediaLayout.requestLayout()
        }

        val current =
            childFragmentManager.findFragmentByTag("media_fragment")
        // The play button is shown again so an ExoPlayer user can resume in fullscreen.
        if (current != null && current is ExoPlayerVideoFragment) {
            current.showPlayButton()
        }
    }

    private fun exitFullscreen() {
        // While in picture-in-picture the method returns before any change, so the PiP layout
        // stays and fullscreenHidden stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val act = requireActivity()
            val inPiP =
                act.isInPictureInPictureMode
            if (inPiP) return
        }
        fullscreenHidden = false
        // Everything but the player, the label and the comment popup comes back
        for (v in binding.mainConstraint.children) {
            val id = v.id
            if (id != R.id.media_container && id != R.id.label && id != R.id.comment_popup) {
                v.visibility = View.VISIBLE
                v.invalidate()
            }
        }
        val clayout = binding.mediaLayout
        val clp =
            clayout.layoutParams as ConstraintLayout.LayoutParams
        // Drops the bottom constraint and sets height 0 under a 16:9 ratio, so height follows
        // width: a 1080 px wide screen gives about 607 px.
        clp.bottomToBottom = UNSET
        clp.dimensionRatio = "16:9"
        clp.width = MATCH_PARENT
        clp.height = 0
        clayout.layoutParams = clp
        val popup = binding.commentPopup.root
        popup.visibility = View.GONE
        val current = childFragmentManager.findFragmentByTag("media_fragment")
        // ExoPlayer playback is paused on leaving fullscreen.
        if (current != null && current is ExoPlayerVideoFragment) current.pauseMedia()
    }

    /**
     * Guests load no comments. The first page is requested from offset 0 with no cursor, using the
     * lesson id from the args (0 when it has none).
     */
    private fun loadComments() {
        if (!castSession.isAuthenticated()) {
            return
        }
        viewModel.requestInitialComments(PostCommentsRequest(args.lesson.id ?: 0, 0, null))
    }

    /**
     * Does nothing while the media player destination is on top. It asks for the next lesson's
     * detail only when next_lesson_id is positive and the automatic_next_lesson config is true;
     * the lessonDetailResult observer then starts the countdown. In picture-in-picture or when not
     * resumed, the request still goes out and the flag makes onResume repeat it.
     */
    internal fun autoPlayNextLesson() {
        val destination = navController.currentDestination
        if (destination != null && destination.id == R.id.mediaPlayerFragment) {
            return
        }
        val nextLessonId = args.lesson.next_lesson_id ?: -1
        if (nextLessonId > 0 && castSession.getConfigs()?.automatic_next_lesson == true) {
            viewModel.requestLessonDetail(nextLessonId)
            if (inPictureInPicture || !isResumed) {
                pendingNextAutoPlay = true
            }
        }
    }

    /**
     * Any countdown is stopped before the rating sheet opens. Its result comes back under
     * "request_key_lesson_rating" and resumes auto-play.
     */
    private fun openRating(isAutomatic: Boolean) {
        dismissNextLessonLayout()
        navigateSafely(
            navController,
            ActionLessonDetailFragmentToRatingDialogFragment(lesson.copy(null), isAutomatic)
        )
    }

    /**
     * Only the first call that finds no player acts. The type string chooses the child, and a type
     * outside these four shows nothing. Only download_status 3 counts as downloaded; only then is
     * the download row passed to the file and audio players.
     */
    private fun loadMediaPlayer() {
        if (childFragmentManager.findFragmentByTag("media_fragment") != null) {
            return
        }
        val isDownloaded = currentDownload?.download_status == 3
        val watermark = lesson.watermark
        when (lesson.type) {
            "FILE" -> {
                val fragment = FileFragment()
                val bundle = Bundle()
                bundle.putParcelable(Lesson::class.java.name, lesson)
                bundle.putParcelable(DownloadItem::class.java.name, if (isDownloaded) currentDownload else null)
                fragment.arguments = bundle
                showMediaFragment(fragment)
            }
            "HTML" -> showMediaFragment(HtmlLessonFragment())
            "SOUND" -> {
                val fragment = AudioPlayerFragment()
                val bundle = Bundle()
                bundle.putParcelable(Lesson::class.java.name, lesson)
                bundle.putParcelable(DownloadItem::class.java.name, if (isDownloaded) currentDownload else null)
                fragment.arguments = bundle
                showMediaFragment(fragment)
            }
            "VIDEO" -> {
                // A video that is not downloaded and has no HLS address goes to the web player
                // with the action URL; otherwise ExoPlayer plays the local path or the HLS
                // address.
                if (!isDownloaded && lesson.hls.isNullOrEmpty()) {
                    if (webRef == null) {
                        val fragment = WebVideoPlayerFragment()
                        val bundle = Bundle()
                        bundle.putString("url_param", lesson.action?.url)
                        fragment.arguments = bundle
                        webRef = WeakReference(fragment)
                    }
                    // The player built here or earlier is reused through webRef.
                    showMediaFragment(webRef?.get()!!)
                } else {
                    val uri = if (isDownloaded) {
                        Uri.parse("${currentDownload?.download_path}")
                    } else {
                        Uri.parse("${lesson.hls}")
                    }
                    val user = castSession.getUser()
                    // The stored position is in seconds and ExoPlayer receives milliseconds: 90
                    // becomes 90000.
                    val lastTimeSeconds = lesson.last_time_seconds
                    showMediaFragment(
                        ExoPlayerVideoFragment.newInstance(
                            uri, user, watermark, lastTimeSeconds?.let { it * 1000L }, lesson
                        )
                    )
                }
            }
        }
    }

    /**
     * The user is bound to both inputs when known; the inline input shows only for authenticated
     * users.
     */
    private fun bindUserInput() {
        val user = castSession.getUser()
        if (user != null) {
            binding.commentPopup.commentInputLayout.bindUser(user)
            binding.commentInput.bindUser(user)
        }
        binding.commentInput.visibility = if (castSession.isAuthenticated()) View.VISIBLE else View.GONE
    }

    /**
     * Clearing replyTarget and editingComment makes their observers hide the reply and edit
     * layouts. The popup itself is hidden in a posted step, after the keyboard has been asked to
     * close.
     */
    fun hideComments() {
        if (Timber.treeCount() > 0) Timber.d("hiding comment")
        binding.commentPopup.commentInputLayout.apply { hideProgress(); clearText() }
        MediaUtils.hideKeyboard(requireActivity())
        replyTarget.value = null
        editingComment.value = null
        binding.commentPopup.popupContent.post {
            binding.commentPopup.root.visibility = View.GONE
        }
    }

    /**
     * Opens the popup, focuses its input and asks the system keyboard to show for it.
     */
    private fun showCommentInput() {
        if (Timber.treeCount() > 0) Timber.d("showing comment")
        binding.commentPopup.root.visibility = View.VISIBLE
        binding.commentPopup.commentInputLayout.focusInput()
        val activity = requireActivity()
        val input = binding.commentPopup.commentInputLayout.getEditText()
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, 1)
    }

    /**
     * The popup is closed first. With no next lesson loaded yet, it returns and the countdown
     * layout stays up. It navigates only when the next lesson has an action, stopping playback
     * first.
     */
    private fun stopTimerAndNavigateToNextLesson() {
        if (binding.commentPopup.root.visibility == View.VISIBLE) {
            hideComments()
        }
        val nextLesson = viewModel.lessonDetailState.value?.data ?: return
        dismissNextLessonLayout()
        if (nextLesson.action != null) {
            stopPlayback()
            navigateSafely(
                navController,
                ActionLessonDetailFragmentToGetLessonFragment(lessonId = -1,
                    lesson = nextLesson.copy(null), lessonIdString = ""
                )
            )
        }
    }

    /**
     * Both are reset, and the update listener is replaced so only one drives the bar. Outside
     * picture-in-picture the bar is 80 dp, cancel is shown and the timer starts. In
     * picture-in-picture the bar is 25 dp with no cancel button and no timer, so the layout only
     * asks the user to open the app.
     */
    private fun startNextLessonCountdown() {
        nextLessonTimer.cancel()
        animatorProgressNextLesson.cancel()
        val progressBar = binding.nextLessonLayout.nextLessonProgress as ProgressBar
        progressBar.progress = 0
        animatorProgressNextLesson.duration = 5000L
        animatorProgressNextLesson.removeAllUpdateListeners()
        animatorProgressNextLesson.addUpdateListener {
            progressBar.progress = it.animatedValue as Int
        }
        animatorProgressNextLesson.start()
        val title = binding.nextLessonLayout.nextLessonTitle as TextView
        val subtitle = binding.nextLessonLayout.nextLessonSubtitle
        if (!inPictureInPicture) {
            title.text = "O próximo conteúdo"
            subtitle.text = "Já vai começar"
            subtitle.setTextSize(2, 15.0f)
            title.setTextSize(2, 15.0f)
            binding.nextLessonLayout.cancelNextBtn.visibility = View.VISIBLE
            val params = progressBar.layoutParams as ConstraintLayout.LayoutParams
            params.width = dpToPx(80)
            params.height = dpToPx(80)
            progressBar.layoutParams = params
            nextLessonTimer.start()
        } else {
            val params = progressBar.layoutParams as ConstraintLayout.LayoutParams
            params.width = dpToPx(25)
            params.height = dpToPx(25)
            progressBar.layoutParams = params
            title.text = "Abra o app para iniciar"
            subtitle.text = "O próximo conteúdo"
            subtitle.setTextSize(2, 11.0f)
            title.setTextSize(2, 11.0f)
            binding.nextLessonLayout.cancelNextBtn.visibility = View.GONE
        }
        binding.nextLessonLayout.root.visibility = View.VISIBLE
    }

    /**
     * Puts the header at index 1, right after the lesson row, only when it is not already there
     * and the list holds at least one adapter.
     */
    private fun attachCommentHeader() {
        val current = adapters?.adapters
        if (current != null && !current.contains(headerAdapter)) {
            if ((adapters?.adapters?.size ?: 0) > 0) {
                adapters?.addAdapter(1, headerAdapter!!)
            }
        }
    }

    /**
     * The loading row is removed by equality with PostComment(-1). Comments from reported ids or
     * blocked authors are dropped, and reported replies are pruned from each remaining comment.
     * canLoadMore is set after the diff applies and uses the unfiltered page size: a page of ids 7
     * and 8 with 8 reported appends only 7 and still allows more loading.
     */
    private fun appendCommentsPage(page: ArrayList<PostComment>) {
        val comments = ArrayList<PostComment>(commentAdapter?.currentList ?: ArrayList()).toMutableList()
        comments.remove(PostComment(-1))
        val reportedComments =
            (purchaseRecorder.getObject(ReportedComments::class.java, "reported_comments") as ReportedComments?)?.ids
                ?: ArrayList()
        val reportedUsers =
            (purchaseRecorder.getObject(ReportedComments::class.java, "reported_users") as ReportedComments?)?.ids
                ?: ArrayList()
        val visible: List<PostComment> = if (reportedComments.isNotEmpty() || reportedUsers.isNotEmpty()) {
            ArrayList(
                page.filter { !reportedComments.contains(it.id) && !reportedUsers.contains(it.appuser?.id) }
                    .map { comment ->
                        val replies = comment.reply?.filter { !reportedComments.contains(it.id) }
                        comment.copy(reply = replies?.let { ArrayList(it) })
                    }
            )
        } else {
            page
        }
        comments.addAll(visible)
        commentAdapter?.submitList(comments) {
            viewModel.canLoadMore.value = page.isNotEmpty()
        }
    }

    /**
     * The appended id -1 row is the loading marker that appendCommentsPage and
     * removeLoadingPlaceholder remove by equality.
     */
    private fun addLoadingPlaceholder() {
        val comments = ArrayList<PostComment>(commentAdapter?.currentList ?: ArrayList()).toMutableList()
        comments.add(PostComment(-1))
        commentAdapter?.submitList(comments)
    }

    private fun removeLoadingPlaceholder() {
        val comments = ArrayList<PostComment>(commentAdapter?.currentList ?: ArrayList()).toMutableList()
        comments.remove(PostComment(-1))
        commentAdapter?.submitList(comments) {}
    }

    /**
     * An equal comment is removed first, so a repeated delivery does not duplicate it. A top-level
     * comment goes first, then the recycler scrolls to position 1, just below the lesson row. A
     * reply is added to a new copy of its parent, with a new reply list, so the list diff sees the
     * parent change.
     */
    private fun addComment(comment: PostComment, parentId: Int?) {
        val comments = ArrayList<PostComment>(commentAdapter?.currentList ?: ArrayList()).toMutableList()
        comments.remove(comment)
        if (parentId == null) {
            comments.add(0, comment)
        } else {
            comments.forEachIndexed { index, postComment ->
                if (postComment.id == parentId) {
                    val reply = postComment.reply
                    val replies = if (reply.isNullOrEmpty()) ArrayList() else ArrayList(reply)
                    val updated = postComment.copy(reply = ArrayList(replies))
                    if (updated.reply == null) {
                        updated.reply = ArrayList()
                    }
                    updated.reply?.add(comment)
                    comments[index] = updated
                }
            }
        }
        commentAdapter?.submitList(comments) {
            if (parentId == null) {
                handler.post { binding.recycler.scrollToPosition(1) }
            }
        }
    }

    /**
     * A top-level comment is removed by equality. A reply is removed from a fresh copy of its
     * parent's reply list, and that copy replaces the parent.
     */
    private fun removeComment(comment: PostComment) {
        val comments = ArrayList<PostComment>(commentAdapter?.currentList ?: ArrayList()).toMutableList()
        if (comment.comment_reply_id == null) {
            comments.remove(comment)
        } else {
            comments.forEachIndexed { index, postComment ->
                if (postComment.id == comment.comment_reply_id) {
                    val reply = postComment.reply
                    val replies = if (reply.isNullOrEmpty()) ArrayList() else ArrayList(reply)
                    val updated = postComment.copy(reply = ArrayList(replies))
                    if (updated.reply == null) {
                        updated.reply = ArrayList()
                    }
                    updated.reply?.remove(comment)
                    comments[index] = updated
                }
            }
        }
        commentAdapter?.submitList(comments) {}
    }

    /**
     * A top-level comment replaces every row with the same id. A reply replaces the first matching
     * entry in a copy of its parent; if no reply matches, the parent stays as it was.
     */
    private fun updateComment(comment: PostComment) {
        val comments = ArrayList<PostComment>(commentAdapter?.currentList ?: ArrayList()).toMutableList()
        if (comment.comment_reply_id == null) {
            comments.forEachIndexed { index, postComment ->
                if (postComment.id == comment.id) {
                    comments[index] = comment
                }
            }
        } else {
            comments.forEachIndexed { index, postComment ->
                if (postComment.id == comment.comment_reply_id) {
                    val reply = postComment.reply
                    val replies = if (reply.isNullOrEmpty()) ArrayList() else ArrayList(reply)
                    val updated = postComment.copy(reply = ArrayList(replies))
                    for ((replyIndex, item) in replies.withIndex()) {
                        if (item.id == comment.id) {
                            replies[replyIndex] = comment
                            updated.reply = replies
                            comments[index] = updated
                            break
                        }
                    }
                }
            }
        }
        commentAdapter?.submitList(comments) {}
    }

    /**
     * Adds the comment's id to the stored "reported_comments" list, at most once, so later pages
     * leave it out. The comment is then dropped from the current list and a notice is shown.
     */
    private fun reportUser(item: PostComment) {
        val reported = purchaseRecorder.getObject(ReportedComments::class.java, "reported_comments") as ReportedComments?
        val ids = reported?.ids ?: ArrayList()
        if (!ids.contains(item.id!!)) {
            ids.add(item.id!!)
            purchaseRecorder.putObject(ReportedComments(ids), "reported_comments")
        }
        removeComment(item)
        val recycler = binding.recycler
        val snackbar = Snackbar.make(
            recycler,
            "Usuário denunciado. Nossa equipe irá analisar esse conteúdo.",
            Snackbar.LENGTH_SHORT
        )
        snackbar.view.setBackgroundColor(ContextCompat.getColor(recycler.context, 2131099682))
        snackbar.show()
    }

    /**
     * Stores the id once in "reported_comments", so appendCommentsPage filters it and its replies
     * from later pages, then drops it from the current list.
     */
    private fun reportComment(item: PostComment) {
        val reported = purchaseRecorder.getObject(ReportedComments::class.java, "reported_comments") as ReportedComments?
        val ids = reported?.ids ?: ArrayList()
        if (!ids.contains(item.id!!)) {
            ids.add(item.id!!)
            purchaseRecorder.putObject(ReportedComments(ids), "reported_comments")
        }
        removeComment(item)
        val recycler = binding.recycler
        val snackbar = Snackbar.make(
            recycler,
            "Comentário denunciado. Nossa equipe irá analisar esse conteúdo.",
            Snackbar.LENGTH_SHORT
        )
        snackbar.view.setBackgroundColor(ContextCompat.getColor(recycler.context, 2131099682))
        snackbar.show()
    }

    /**
     * Stores the author's id, or 0 when there is none, in "reported_users". The whole list is then
     * cleared and loaded again from the first page, so the filter also removes that author's
     * comments already on screen.
     */
    private fun blockUser(item: PostComment) {
        val reported = purchaseRecorder.getObject(ReportedComments::class.java, "reported_users") as ReportedComments?
        val ids = reported?.ids ?: ArrayList()
        if (!ids.contains(item.appuser?.id ?: 0)) {
            ids.add(item.appuser?.id ?: 0)
            purchaseRecorder.putObject(ReportedComments(ids), "reported_users")
        }
        commentAdapter?.submitList(ArrayList())
        loadComments()
        val recycler = binding.recycler
        val snackbar = Snackbar.make(recycler, "Usuário bloqueado.", Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(recycler.context, 2131099682))
        snackbar.show()
    }

    /**
     * Does nothing when no comment is being edited. Otherwise the delete request gets a copy built
     * from the comment's id and the lesson's id.
     */
    private fun deleteEditingComment() {
        val editing = editingComment.value
        val comment = editing?.copy(editing.id, lesson.id)
        if (comment != null) {
            viewModel.requestDeleteComment(comment)
        }
    }

    /**
     * Anchored to the popup so the message appears over the open comment input.
     */
    private fun showErrorOnPopup() {
        val layout = binding.commentPopup.root
        val snackbar = Snackbar.make(layout, "Ops, algo deu errado. Tente novamente.", Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(layout.context, 2131099682))
        snackbar.show()
    }

    /**
     * Always enabled while the view exists. The first press in fullscreen only leaves fullscreen;
     * a press outside it pops the screen.
     */
    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (fullscreenHidden) {
                onExitFullscreenClicked()
            } else {
                navController.popBackStack()
            }
        }
    }

    fun setDownload(item: DownloadItem?) {
        currentDownload = item
    }

    /**
     * Every observer is bound to viewLifecycleOwner and stops with the view. lessonDetailState is
     * only observed; stopTimerAndNavigateToNextLesson reads its value.
     */
    fun setObservers() {
        viewModel.lessonDetailState.observe(viewLifecycleOwner) { }

        // The first non-empty page brings in the header. Loading turns off paging until
        // appendCommentsPage sets canLoadMore again.
        viewModel.initialCommentsResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val list = resource.data ?: return@observe
                    if (list.isNotEmpty()) {
                        attachCommentHeader()
                    }
                    appendCommentsPage(list)
                }
                Resource.Status.LOADING -> viewModel.canLoadMore.value = false
                else -> {}
            }
        }

        // Loading adds the marker row and turns off paging. Success replaces the marker with the
        // page, and an error removes it and shows a notice.
        viewModel.moreCommentsResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val list = resource.data ?: return@observe
                    appendCommentsPage(list)
                }
                Resource.Status.LOADING -> {
                    addLoadingPlaceholder()
                    viewModel.canLoadMore.value = false
                }
                Resource.Status.ERROR -> {
                    removeLoadingPlaceholder()
                    val recycler = binding.recycler
                    val snackbar = Snackbar.make(
                        recycler,
                        "Não foi possível carregar os comentários",
                        Snackbar.LENGTH_SHORT
                    )
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(recycler.context, 2131099682))
                    snackbar.show()
                }
            }
        }

        // replyTarget is read before hideComments clears it, so a reply lands under the right
        // parent. The order of these three calls matters.
        viewModel.commentResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val comment = resource.data ?: return@observe
                    attachCommentHeader()
                    addComment(comment, replyTarget.value?.id)
                    hideComments()
                }
                Resource.Status.LOADING -> binding.commentPopup.commentInputLayout.showProgress()
                Resource.Status.ERROR -> {
                    val error = resource.error ?: return@observe
                    binding.commentPopup.commentInputLayout.apply { hideProgress(); clearText() }
                    // Status 406 closes the popup without the error notice; any other error keeps
                    // it open and shows the notice.
                    if (error.statusCode != 406) {
                        showErrorOnPopup()
                    } else {
                        hideComments()
                    }
                }
            }
        }

        // The countdown starts unless the next lesson's action says can_access is false; a missing
        // action counts as accessible. An error is read and otherwise ignored.
        viewModel.lessonDetailResult.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                val nextLesson = resource.data
                if (nextLesson != null) {
                    val action = nextLesson.action
                    if (action == null || action.can_access != false) {
                        startNextLessonCountdown()
                    }
                }
            } else if (resource.status == Resource.Status.ERROR) {
                resource.error
            }
        }

        // The comment from the args goes to the top of the list, the same as a newly posted one.
        viewModel.commentByIdResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val comment = resource.data ?: return@observe
                    addComment(comment, null)
                }
                Resource.Status.LOADING -> viewModel.canLoadMore.value = false
                Resource.Status.ERROR -> resource.error
            }
        }

        // A successful delete removes the edited comment before hideComments clears
        // editingComment.
        viewModel.deleteCommentResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    if (resource.data == null) return@observe
                    val comment = editingComment.value
                    if (comment != null) {
                        removeComment(comment)
                        hideComments()
                    }
                }
                Resource.Status.ERROR -> {
                    binding.commentPopup.commentInputLayout.showProgress()
                    if (resource.error == null) return@observe
                    binding.commentPopup.commentInputLayout.apply { hideProgress(); clearText() }
                    showErrorOnPopup()
                }
                Resource.Status.LOADING -> binding.commentPopup.commentInputLayout.showProgress()
            }
        }

        // The response's text is copied onto the edited comment so the rest of its fields stay;
        // updateComment then replaces it wherever it sits.
        viewModel.editCommentResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val comment = resource.data ?: return@observe
                    val updated = editingComment.value?.copy(comment = comment.comment)
                    if (updated != null) {
                        updateComment(updated)
                        hideComments()
                    }
                }
                Resource.Status.ERROR -> {
                    binding.commentPopup.commentInputLayout.showProgress()
                    val error = resource.error ?: return@observe
                    binding.commentPopup.commentInputLayout.apply { hideProgress(); clearText() }
                    if (error.statusCode != 406) {
                        showErrorOnPopup()
                    } else {
                        hideComments()
                    }
                }
                Resource.Status.LOADING -> binding.commentPopup.commentInputLayout.showProgress()
            }
        }

        // Edit mode fills the input and puts the caret at the end (text "ok" gives selection 2),
        // and hides the reply layout so only one mode shows.
        editingComment.observe(viewLifecycleOwner) { comment ->
            if (comment == null) {
                binding.commentPopup.editLayout.visibility = View.GONE
            } else {
                val length = comment.comment?.length ?: 0
                binding.commentPopup.commentInputLayout.getEditText().setText(comment.comment.toString())
                if (length > 0) {
                    binding.commentPopup.commentInputLayout.getEditText().setSelection(length)
                }
                binding.commentPopup.editLayout.visibility = View.VISIBLE
                binding.commentPopup.replyLayout.visibility = View.GONE
            }
        }

        // Shows whom the user is answering, with their name, the comment text and avatar.
        replyTarget.observe(viewLifecycleOwner) { comment ->
            if (comment == null) {
                binding.commentPopup.replyLayout.visibility = View.GONE
            } else {
                binding.commentPopup.replyLayout.visibility = View.VISIBLE
                binding.commentPopup.replyingToLabel.text = "Respondendo ${comment.appuser?.name}"
                binding.commentPopup.replyUserName.text = comment.appuser?.name.toString()
                binding.commentPopup.replyCommentText.text = comment.comment
                MediaUtils.loadImageUrl(binding.commentPopup.commentUserAvatarReply,
                    comment.appuser?.image.toString(),
                    placeHolderImage = 2131231089
                )
            }
        }

        // Success changes the lesson in place and the download row's favorite flag in a coroutine.
        // The filled state shows after 500 ms on a new Handler, which onStop's removal on the
        // handler field does not cancel. An error returns to NORMAL.
        viewModel.favoriteResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    mainAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.LOADING)
                }
                Resource.Status.SUCCESS -> {
                    if (resource.data == null) return@observe
                    lesson.favorite = true
                    currentDownload?.let { item -> lifecycleScope.launch { updateDownloadFavorite(item, requireContext(), true) } }
                    Handler(Looper.getMainLooper()).postDelayed({
                        mainAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.INITIAL_FAVORITE)
                    }, 500L)
                }
                Resource.Status.ERROR -> {
                    if (resource.error == null) return@observe
                    mainAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.NORMAL)
                    val recycler = binding.recycler
                    val snackbar = Snackbar.make(
                        recycler,
                        "Ops, algo deu errado. Tente novamente.",
                        Snackbar.LENGTH_SHORT
                    )
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(recycler.context, 2131099682))
                    snackbar.show()
                }
            }
        }

        // The reverse of favoriteResult, but the state changes at once; an error puts back
        // INITIAL_FAVORITE.
        viewModel.deleteFavoriteResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    mainAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.LOADING)
                }
                Resource.Status.SUCCESS -> {
                    if (resource.data == null) return@observe
                    lesson.favorite = false
                    currentDownload?.let { item -> lifecycleScope.launch { updateDownloadFavorite(item, requireContext(), false) } }
                    mainAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.NORMAL)
                }
                Resource.Status.ERROR -> {
                    if (resource.error == null) return@observe
                    mainAdapter?.updateFavoriteState(LessonDetailAdapter.FavoriteRequestState.INITIAL_FAVORITE)
                    val root = binding.root
                    val snackbar = Snackbar.make(
                        root,
                        "Ops, algo deu errado. Tente novamente.",
                        Snackbar.LENGTH_SHORT
                    )
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(root.context, 2131099682))
                    snackbar.show()
                }
            }
        }
    }

    /**
     * Sends a copy of the lesson and the cast flag under "request_key_open_lesson" to the screen
     * below, then pops this one.
     */
    fun showMainLesson() {
        val lessonCopy = args.lesson.copy(null)
        setFragmentResult(
            "request_key_open_lesson",
            bundleOf("Lesson" to lessonCopy, "is_cast_connected" to castSession.hasCastKey())
        )
        navController.popBackStack()
    }

    /**
     * Binds the input first, then appends the comment adapter to the list.
     */
    fun showComments() {
        bindUserInput()
        commentAdapter?.let { adapter -> adapters?.addAdapter(adapter) }
    }

    /**
     * True only when the user is authenticated, ratings are on, the lesson has been seen and it
     * has no rating yet.
     */
    fun shouldShowRating(): Boolean {
        return castSession.isAuthenticated() && castHelper.isShowRatings() &&
                lesson.lesson_seen == true && lesson.rating == null
    }

    /**
     * The dialog cannot be dismissed by tapping outside; only "Sim" reports.
     */
    override fun onReportUser(comment: PostComment) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Tem certeza que deseja denunciar esse usuário?")
            .setMessage("O comentário não será mais exibido para você. Nossa equipe irá analisar a denúncia e este conteúdo será removido se violar nossas diretrizes.")
            .setPositiveButton("Sim") { _, _ -> reportUser(comment) }
            .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
            .setCancelable(false).create().show()
    }

    /**
     * Logs the view before trying the next lesson.
     */
    override fun onPlaybackEnded() {
        eventLogger.logViewItem((args.lesson.id ?: 0).toString(), "lesson")
        autoPlayNextLesson()
    }

    /**
     * Records the lesson id in Crashlytics, then always replaces the current player with a new web
     * player for the action URL; webRef is left as it was.
     */
    fun onPlayerError() {
        FirebaseCrashlytics.getInstance().setCustomKey("exo_error_lesson_id", lesson.id.toString())
        val fragment = WebVideoPlayerFragment()
        val bundle = Bundle()
        bundle.putString("url_param", lesson.action?.url)
        fragment.arguments = bundle
        showMediaFragment(fragment)
    }

    /**
     * From 80 percent up the lesson is marked seen and its row resubmitted. Every call sends a
     * seen request: progress 85 at 300 s sends id, 300 and 85.0.
     */
    override fun onProgressChanged(progress: Int, seconds: Int, isInitial: Boolean) {
        if (progress >= 80) {
            lesson.lesson_seen = true
            val seenLesson = lesson.copy(lesson_seen = true)
            mainAdapter?.submitList(arrayListOf(LessonDetailItem(seenLesson, currentDownload)))
        }
        viewModel.seenLesson(
            requireContext(),
            SeenRequest(lesson.id ?: 0, seconds, progress.toFloat()),
            currentDownload,
            isInitial
        )
    }

    /**
     * The lesson argument, not the field, goes to the materials screen together with the current
     * download.
     */
    fun onMaterialsClicked(lesson: Lesson) {
        pauseMediaPlayer()
        stopPlayback()
        navigateSafely(
            navController,
            ActionLessonDetailFragmentToAttachmentsFragment(lesson.copy(null), currentDownload)
        )
    }

    override fun onAddCommentClicked() {
        showCommentInput()
    }

    /**
     * Portrait is always requested. The bars and layout are restored only when fullscreen was on.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun onExitFullscreenClicked() {
        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (fullscreenHidden) {
            showSystemBars()
            exitFullscreen()
        }
    }

    /**
     * Picture-in-picture needs API 24, so older devices ignore the tap.
     */
    fun onPictureInPictureClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (requireActivity() as MainActivity).enterPictureInPicture(binding.mediaLayout, false, false)
        }
    }

    /**
     * The chosen option comes back under "request_key_video_help" and is handled in
     * setResultListeners.
     */
    fun onHelpClicked() {
        val request = BottomSheetDialogRequest(
            2, "Ajuda",
            "Está com problemas na reprodução do vídeo? Tente uma das opções abaixo",
            localErrorOptions, "request_key_video_help"
        )
        navigateSafely(navController, ActionLessonDetailFragmentToBottomSheetDialogFragment(request))
    }

    override fun onBlockUser(position: Int, comment: PostComment) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Tem certeza que deseja bloquear esse usuário?")
            .setMessage("Você não verá mais conteúdos desse usuário.")
            .setPositiveButton("Sim") { _, _ -> blockUser(comment) }
            .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
            .setCancelable(false).create().show()
    }

    /**
     * Sends 100 percent with no seconds; the lesson row is not resubmitted here.
     */
    override fun onMarkAsSeen() {
        lesson.lesson_seen = true
        viewModel.seenLesson(
            requireContext(),
            SeenRequest(lesson.id ?: 0, null, 100.0f),
            currentDownload,
            false
        )
    }

    /**
     * The lesson argument is not used; openRating rates the lesson field.
     */
    fun onRateLessonClicked(lesson: Lesson) {
        openRating(false)
    }

    /**
     * Only ExoPlayer is paused before the cast dialog opens.
     */
    fun handleCast() {
        pauseMediaPlayer()
        showCastDialog { }
    }

    override fun onReportComment(item: PostComment) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Tem certeza que deseja denunciar esse conteúdo?")
            .setMessage("O comentário não será mais exibido para você. Nossa equipe irá analisar a denúncia e este conteúdo será removido se violar nossas diretrizes.")
            .setPositiveButton("Sim") { _, _ -> reportComment(item) }
            .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
            .setCancelable(false).create().show()
    }

    fun onAddFavorite(lessonId: String) {
        viewModel.requestFavorite(lessonId)
    }

    /**
     * "Automática" comes first with id -1, then one option per format with its index as id.
     * Heights 360 and 720 give ids -1, 0, 1 labeled "Automática", "360p", "720p"; the chosen id
     * goes to setQuality.
     */
    fun onQualitiesAvailable(formats: ArrayList<Format>) {
        val options = arrayListOf(BottomSheetDialogOption(-1, "Automática"))
        formats.forEachIndexed { index, format ->
            options.add(BottomSheetDialogOption(index, "${format.height}p"))
        }
        videoMenu = options.toTypedArray()
        val request = BottomSheetDialogRequest(
            2, "Qualidade do vídeo",
            options = videoMenu, requestKey = "request_key_video_quality"
        )
        navigateSafely(navController, ActionLessonDetailFragmentToBottomSheetDialogFragment(request))
    }

    fun onSongChanged(song: ASong) {
    }

    fun onRemoveFavorite(lessonId: String) {
        viewModel.requestDeleteFavorite(lessonId)
    }

    /**
     * Passes the latest valid download count along with the lesson.
     */
    fun onDownloadClicked(lesson: Lesson) {
        (requireActivity() as MainActivity).downloadLesson(downloadCount, lesson)
    }

    fun onVideoPlay() {}

    /**
     * Sets the reply target first so the popup opens in reply mode.
     */
    override fun onReplyComment(item: PostComment) {
        replyTarget.value = item
        showCommentInput()
    }

    fun onVideoPause() {}

    /**
     * The same Y-axis transitions as setupTransitions are set again before navigating. The note
     * comes back under "note_result_key".
     */
    fun onNotesClicked() {
        pauseMediaPlayer()
        val exit = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        exit.duration = 300L
        exitTransition = exit
        val reenter = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        reenter.duration = 300L
        reenterTransition = reenter
        navController.navigate(
            2131362566,
            bundleOf(
                "Note" to lesson.annotation,
                "lesson_id" to lesson.id,
                "from_lesson_detail" to true
            ),
            null,
            null
        )
    }

    /**
     * Only a lesson with an HTML address acts: playback stops, the lesson is sent as 100 percent
     * seen and the web view opens.
     */
    fun onHtmlLessonClicked() {
        val htmlUrl = lesson.htmlUrl
        if (htmlUrl != null) {
            stopPlayback()
            lesson.lesson_seen = true
            viewModel.seenLesson(
                requireContext(),
                SeenRequest(lesson.id ?: 0, null, 100.0f),
                currentDownload,
                false
            )
            navigateSafely(navController, ActionLessonDetailFragmentToWebviewFragment(htmlUrl))
        }
    }

    /**
     * Sets the edited comment first so its observer fills the input before the popup shows.
     */
    override fun onEditComment(item: PostComment) {
        editingComment.value = item
        showCommentInput()
    }

    fun onEnterFullscreenClicked() {
        hideSystemBars()
        enterFullscreen()
    }

    override fun onLoadMoreComments() {}

    override fun onCommentsHeaderClicked() {}

    /**
     * Marks the lesson and resubmits its row, then logs the view. No seen request is sent here.
     */
    override fun onLessonSeen() {
        lesson.lesson_seen = true
        val seenLesson = lesson.copy(lesson_seen = true)
        mainAdapter?.submitList(arrayListOf(LessonDetailItem(seenLesson, currentDownload)))
        eventLogger.logViewItem((args.lesson.id ?: 0).toString(), "lesson")
    }

    override fun onUserAvatarClicked() {}

    /**
     * A "pdf" extension, in any case, opens the reader, whose result marks the lesson seen; a URL
     * with no extension does not count as PDF. Any other file is logged and sent as seen. A
     * downloaded copy is opened, with the stored lesson_file link used if opening fails; otherwise
     * the lesson's file link is opened. The screen is then popped.
     */
    fun onFileClicked() {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(lesson.file.toString())
        if (fileExtension.lowercase(Locale.getDefault()) == "pdf") {
            navigateSafely(
                navController,
                ActionLessonDetailFragmentToPDFReaderFragment(attachment = null, downloadItem = currentDownload, lesson = lesson, title = lesson.name, fileURL = null, isAttachment = false)
            )
        } else {
            eventLogger.logViewItem(lesson.id.toString(), "lesson")
            viewModel.seenLesson(
                requireContext(),
                SeenRequest(lesson.id ?: 0, 0, 100.0f),
                currentDownload,
                false
            )
            if (currentDownload?.download_status == 3) {
                val file = File(currentDownload?.download_path.toString())
                if (!openFile(requireContext(), file)) {
                    val lessonFile = currentDownload?.lesson_file
                    if (lessonFile != null) {
                        (requireActivity() as MainActivity).openLink(lessonFile)
                    }
                }
            } else {
                val file = lesson.file
                if (file != null) {
                    (requireActivity() as MainActivity).openLink(file)
                }
            }
            navController.popBackStack()
        }
    }

    // The hosted players, the lesson row and the comment list call these names; they hand on to
    // the handlers above.
    override fun onMediaEnded() = onPlaybackEnded()
    override fun onExitFullscreenRequested() = onExitFullscreenClicked()
    override fun onEnterPictureInPicture() = onPictureInPictureClicked()
    override fun onSongSelected(song: ASong) = onSongChanged(song)
    override fun onVideoPaused() = onVideoPause()
    override fun onLiveStarted() {}
    override fun onHtmlLessonRequested() = onHtmlLessonClicked()
    override fun onEnterFullscreenRequested() = onEnterFullscreenClicked()
    override fun onVideoPlaying() = onVideoPlay()
    override fun onPlayerPageLoaded() {}
    override fun onSeenThresholdReached() = onLessonSeen()
    override fun onVideoStarted() = onVideoPlay()
    override fun onFileRequested() = onFileClicked()
    /**
     * A request to switch players goes through onPlayerError, which replaces the current player
     * with the web player.
     */
    override fun onSwitchToWebPlayer() = onPlayerError()
    override fun onHelpRequested() = onHelpClicked()
    override fun onQualityRequested(qualityOptions: ArrayList<Format>) = onQualitiesAvailable(qualityOptions)
    override fun onDownloadClick(lesson: Lesson) = onDownloadClicked(lesson)
    override fun addToFavorites(id: String) = onAddFavorite(id)
    override fun removeFromFavorites(id: String) = onRemoveFavorite(id)
    override fun onRateClick(lesson: Lesson) = onRateLessonClicked(lesson)
    override fun openMaterials(lesson: Lesson) = onMaterialsClicked(lesson)
    override fun onNotebookClick() = onNotesClicked()
    override fun onReplyCommentClicked(comment: PostComment) = onReplyComment(comment)
    override fun onEditCommentClicked(comment: PostComment) = onEditComment(comment)
    override fun onReportCommentClicked(comment: PostComment) = onReportComment(comment)
    override fun onBlockUserClicked(userId: Int, comment: PostComment) = onBlockUser(userId, comment)
    override fun onReportUserClicked(comment: PostComment) = onReportUser(comment)
}
