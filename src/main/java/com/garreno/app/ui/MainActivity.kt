/*
 * Hosts the app's navigation graph and runs the work that spans screens. It inflates the
 * coordinator layout and counts app openings in apiService storage. It observes network events,
 * view-model responses and auth state to show alerts, store configs, clear sent post views and
 * link or unlink the push user id. Incoming intents become a NotificationDirection published
 * through notificationDirections and are then passed to the nav controller as deep links. Lesson
 * downloads go through a limit check and at most one runtime permission request, with
 * viewModel.lesson holding the pending lesson until the permission result arrives.
 * Picture-in-picture starts from onUserLeaveHint for the visible video fragment, and a delayed
 * flexible-update check registers an install listener whose registration is tracked in
 * viewModel.isSurveyEnabled.
 */
package com.garreno.app.ui

import app.support2.AnalyticsLogger
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import app.binding.CoordinatorBinding
import com.android.player.service.SongPlayerService
import com.garreno.app.R
import com.garreno.app.api.AuthResource
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseActivity
import com.garreno.app.di.download.DownloadFileService
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.ASong
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Flags
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.NetworkEventData
import com.garreno.persistence.model.NotificationDirection
import com.garreno.persistence.model.PostsViewRequest
import com.garreno.persistence.model.PurchaseContent
import com.garreno.persistence.model.User
import com.facebook.applinks.AppLinkData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.onesignal.OneSignal
import constants.RateConstants.APPRATE_MIN_INTERVAL
import constants.RateConstants.OPENINGS_TO_RATE
import auth.FeatureFlags
import handlers.OneSignalLoginHandler
import handlers.OneSignalLogoutHandler
import timber.log.Timber
import network.NetworkEventSource
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import java.util.ArrayList

/**
 * apiService, sessionRepository and lifecycleHelper are used here without being declared in this
 * class.
 */
class MainActivity : BaseActivity() {

    /**
     * Set in onCreate and nulled in onDestroy; requireBinding throws outside that window.
     */
    private var binding: CoordinatorBinding? = null

    /**
     * Lazy so the lookup runs only after setContentView has put nav_host_fragment in the view
     * tree; the first access is the onNewIntent call at the end of onCreate.
     */
    private val navController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    /**
     * One lazily created manager is used to register and unregister installStateListener and to
     * query update info.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    private val updateRequestCode: Int = 86

    /**
     * Public so fragments can observe it. A value is posted only when onNewIntent parses a
     * complete direction, and clearNotificationDirection resets it to null.
     */
    val notificationDirections: MutableLiveData<NotificationDirection?> = MutableLiveData()

    /**
     * Runs the delayed update check on the main thread; onStop drops every callback still pending
     * on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val viewModel: MainViewModel by viewModel()

    /**
     * Kept so showAlert can tell whether its last alert is still on screen.
     */
    private var dialog: AlertDialog? = null

    private val downloadLimitProvider: FeatureFlags by inject()

    private val analyticsTracker: AnalyticsLogger by inject()

    private val networkEventSource: NetworkEventSource by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because that call restores saved fragments and would
        // create them without this factory.
        supportFragmentManager.fragmentFactory = get<FragmentFactory>()
        super.onCreate(savedInstanceState)
        // The layout is inflated by hand with no parent, and its root must be a CoordinatorLayout
        // or the cast throws; that same view fills the binding's first two arguments.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val frameLayout = view as CoordinatorLayout
        // Fails fast, naming the resource, if the layout has no nav host container.
        val navHostFragment =
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.nav_host_fragment)
                )
        binding = CoordinatorBinding(frameLayout, frameLayout, navHostFragment)
        setContentView(binding!!.root)

        // Read, then stored pre-incremented, so a first launch stores 1 and a stored 4 logs 4 and
        // stores 5; requestAppReview compares this count with OPENINGS_TO_RATE.
        var count = apiService.getObject(Int::class.java, "app_openings") ?: 0
        // Debug output is built only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("app openings : $count")
        }
        apiService.putObject(++count, "app_openings")

        // Applied here with the cached configs and again when fresh configs arrive; the flag is
        // only ever set, never cleared.
        applyScreenRecordingFlag()

        // An alert is shown only for status 6 with a non-empty message, and only when
        // contentIfNotHandled is non-null.
        networkEventSource.getEvents().observe(this@MainActivity, { event ->
            val eventData = event as NetworkEventData
            if (eventData.status == 6) {
                if (eventData.message?.isNotEmpty() == true) {
                    eventData.contentIfNotHandled?.let {
                        showAlert(eventData.message.toString())
                    }
                }
            }
        })

        viewModel.responseView.observe(this@MainActivity, Observer { resource ->
            resource as Resource<*>
            // After a successful view post the stored list is replaced with an empty one, which
            // sendViewedPosts then skips.
            if (resource.status == Resource.Status.SUCCESS) {
                apiService.putObject(PostsViewRequest(ArrayList()), "viewed_posts")
                if (Timber.treeCount() > 0) {
                    Timber.d("view success")
                }
            }
        })

        viewModel.userResponse.observe(this@MainActivity, UserObserver(this@MainActivity))

        viewModel.responseConfigs.observe(this@MainActivity, Observer { resource ->
            resource as Resource<*>
            // Configs are stored before the screen flag is reapplied, because
            // applyScreenRecordingFlag reads them back from sessionRepository.
            if (resource.status == Resource.Status.SUCCESS) {
                sessionRepository.setConfigs(resource.data as Configs?)
                applyScreenRecordingFlag()
            }
        })

        viewModel.deleteFbPixelResponse.observe(this@MainActivity, Observer { resource ->
            resource as Resource<*>
        })

        // Auth state drives the push identity. Logging out removes the external id, and logging in
        // sets it to the user id; push errors are caught so this observer keeps running.
        sessionRepository.getAuthResource().observe(
            this@MainActivity,
            Observer { resource ->
                resource as AuthResource<*>?
                if (Timber.treeCount() > 0) {
                    Timber.d("user observe " + resource!!.data)
                }
                // Statuses other than these two leave the push identity unchanged.
                if (resource!!.status == AuthResource.AuthStatus.NOT_AUTHENTICATED) {
                    try {
                        OneSignal.removeExternalUserId()
                        OneSignal.getTags(OneSignalLogoutHandler())
                    } catch (e: Exception) {
                    }
                } else if (resource.status == AuthResource.AuthStatus.AUTHENTICATED) {
                    val user = resource.data as User?
                    if (user != null) {
                        try {
                            OneSignal.setExternalUserId(user.id.toString())
                            OneSignal.getTags(OneSignalLoginHandler(user))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
        // Startup order: request configs, flush stored post views, parse the launch intent, check
        // downloads, then schedule the update check.
        viewModel.toggleConfigs()
        sendViewedPosts()
        // The launch intent goes through the same parsing as later intents, so extras on the
        // intent that created the activity are also routed.
        onNewIntent(intent)
        checkInvalidDownloads()
        checkIfHasAppUpdate()
    }

    /**
     * Called from every onResume; posts the user id, or 0 when it is null, only for an
     * authenticated session.
     */
    fun syncAppOpenings() {
        if (sessionRepository.isAuthenticated()) {
            viewModel.postUserId(sessionRepository.getUserId() ?: 0)
        }
    }

    fun clearNotificationDirection() {
        // Later observers then get null instead of the last direction.
        notificationDirections.value = null
    }

    fun clearAllDownloads() {
        // The null item sends action_stop_listen to the player service before the downloads are
        // deleted.
        stopSongPlayer(null)
        viewModel.deleteAllDownloads(this)
    }

    fun checkInvalidDownloads() {
        viewModel.checkInvalidDownloads(this)
    }

    fun sendViewedPosts() {
        // Stored views are sent only when the list is non-empty and the session is authenticated;
        // otherwise they stay stored for a later call.
        val lastViews = apiService.getObject(PostsViewRequest::class.java, "viewed_posts")
        if (lastViews != null) {
            val lastViewsPosts = lastViews.posts
            if (lastViewsPosts != null && lastViewsPosts.isNotEmpty()) {
                if (sessionRepository.isAuthenticated()) {
                    viewModel.postRequest(lastViews)
                }
            }
        }
    }

    fun downloadLesson(currentDownloads: Int, item: Lesson) {
        // With a limit of 3, currentDownloads 3 shows the dialog and returns without storing
        // anything; the word "download" is singular only when the limit is 1.
        val limit = downloadLimitProvider.getDownloadsLimit()
        if (currentDownloads >= limit) {
            val plural = if (limit == 1) "download" else "downloads"
            val message =
                "Você já atingiu o limite de $limit $plural. Exclua algum dos conteúdos baixados para poder realizar novos downloads."
            MaterialAlertDialogBuilder(this)
                .setTitle("Limite de downloads")
                .setMessage(message)
                .setPositiveButton("Entendi") { _, _ -> }
                .show()
            return
        }
        // Saved on the view model before any prompt, because the permission callback reads the
        // lesson from there.
        viewModel.lesson = item
        // Branches run in order and each requests at most one permission. API 33+ checks only
        // notifications. API 29 and below check write storage, then read storage once write is
        // held. API 30 to 32 check only read storage. A grant starts the download directly,
        // without checking the later branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasPermissions(arrayOf(POST_NOTIFICATIONS))) {
            permissionLauncher.launch(POST_NOTIFICATIONS)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !hasPermissions(
                arrayOf(WRITE_EXTERNAL_STORAGE)
            )
        ) {
            permissionLauncher.launch(WRITE_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && !hasPermissions(
                arrayOf(READ_EXTERNAL_STORAGE)
            )
        ) {
            permissionLauncher.launch(READ_EXTERNAL_STORAGE)
        } else {
            startLessonDownload(item)
        }
    }

    fun stopSongPlayer(downloadItem: DownloadItem?) {
        // A null item stops listening. Otherwise the service gets action_stop_if_deleted with the
        // item, converted to a song, keyed by the ASong class name.
        val service = Intent(this, SongPlayerService::class.java)
        if (downloadItem != null) {
            service.action = "action_stop_if_deleted"
            service.putExtra(ASong::class.java.name, downloadItem.toSong())
        } else {
            service.action = "action_stop_listen"
        }
        startService(service)
    }

    private fun startLessonDownload(lesson: Lesson?) {
        // Returns silently when no lesson is pending.
        if (lesson == null) {
            return
        }
        val download = lesson.toDownload()
        // The record is inserted before the service is started and the status broadcast is sent.
        MyDownloadManager.insertDownload(this, download)
        val downloadFileService = Intent(this, DownloadFileService::class.java)
        downloadFileService.putExtra(DownloadItem::class.java.name, download)
        startService(downloadFileService)
        val mIntent = Intent()
        mIntent.action = "status_" + packageName
        mIntent.putExtra(DownloadItem::class.java.name, lesson.toDownload())
        sendBroadcast(mIntent)
    }

    /**
     * Registered in a property initializer, so registration happens before the activity is
     * started, as registerForActivityResult requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                startLessonDownload(viewModel.lesson)
            } else {
                Snackbar.make(
                    requireBinding().contentView,
                    "Você precisa conceder as permissões para fazer download.",
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

    fun isPictureInPictureSupported(): Boolean {
        // Needs API 24 and the device's picture-in-picture feature.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    fun enterPictureInPicture(viewContainer: FrameLayout?, portrait: Boolean, sourceHint: Boolean) {
        if (!isPictureInPictureSupported()) {
            return
        }
        // Any song playback is stopped before the window shrinks.
        stopSongPlayer(null)
        // API 26+ builds params with no actions. API 24 and 25 use the parameterless call, which
        // ignores the container and flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = PictureInPictureParams.Builder()
                .setActions(emptyList())
            if (viewContainer != null) {
                val sourceRectHint = Rect()
                // The hint is the container's on-screen visible rectangle.
                viewContainer.getGlobalVisibleRect(sourceRectHint)
                viewContainer.getGlobalVisibleRect(sourceRectHint)
                // Portrait uses 9:16 and applies the hint when sourceHint is true. Landscape uses
                // 16:9 and applies it when sourceHint is false. So the landscape lesson and post
                // calls with false and the portrait live call with true get a hint, and a
                // landscape live call does not.
                if (portrait) {
                    builder.setAspectRatio(Rational(9, 16))
                    if (sourceHint) {
                        builder.setSourceRectHint(sourceRectHint)
                    }
                } else {
                    builder.setAspectRatio(Rational(16, 9))
                    if (!sourceHint) {
                        builder.setSourceRectHint(sourceRectHint)
                    }
                }
                // On API 31+ resizing is seamless and auto-enter is off, so picture-in-picture
                // starts only through this method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setSeamlessResizeEnabled(true)
                    builder.setAutoEnterEnabled(false)
                }
            }
            enterPictureInPictureMode(builder.build())
        } else {
            enterPictureInPictureMode()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the getIntent reads below, and any later ones, see this intent, not the
        // launch one.
        setIntent(intent)
        val screen = getIntent()?.getStringExtra("screen")
        var direction: NotificationDirection? = null
        // Each known screen needs a numeric "id", and "comment" also needs "comment_id". For
        // screen=post with id "42" the result is NotificationDirection("post", 42). With id "abc",
        // toIntOrNull gives null and nothing is built. Unknown screens also build nothing.
        if (screen?.isNotEmpty() == true) {
            when (screen) {
                "lesson" -> {
                    val id = getIntent().getStringExtra("id")?.toIntOrNull()
                    if (id != null) {
                        direction = NotificationDirection(screen, id)
                    }
                }

                "product" -> {
                    val id = getIntent().getStringExtra("id")?.toIntOrNull()
                    if (id != null) {
                        direction = NotificationDirection(screen, id)
                    }
                }

                "live" -> {
                    val id = getIntent().getStringExtra("id")?.toIntOrNull()
                    if (id != null) {
                        direction = NotificationDirection(screen, id)
                    }
                }

                "post" -> {
                    val id = getIntent().getStringExtra("id")?.toIntOrNull()
                    if (id != null) {
                        direction = NotificationDirection(screen, id)
                    }
                }

                "story" -> {
                    val id = getIntent().getStringExtra("id")?.toIntOrNull()
                    if (id != null) {
                        direction = NotificationDirection(screen, id)
                    }
                }

                "comment" -> {
                    val id = getIntent().getStringExtra("id")?.toIntOrNull()
                    val commentId = getIntent().getStringExtra("comment_id")?.toIntOrNull()
                    if (id != null && commentId != null) {
                        direction = NotificationDirection(screen, id, commentId)
                    }
                }
            }
        }
        // An unparsed intent leaves the current value as it is.
        if (direction != null) {
            notificationDirections.value = direction
        }
        try {
            // Errors from deep-link matching are caught so intent handling still finishes.
            navController.handleDeepLink(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLinkData.fetchDeferredAppLinkData(this) { }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Only the visible fragment hears about the mode change; a post detail is switched in or
        // out of fullscreen before it is told.
        val fragment = findCurrentFragment()
        if (fragment != null && fragment is PostDetailFragmentV2) {
            if (isInPictureInPictureMode) {
                fragment.enterFullscreen()
            } else {
                fragment.exitFullscreen()
            }
            fragment.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
        if (fragment != null && fragment is LiveFragment) {
            fragment.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
        if (fragment != null && fragment is LessonDetailFragment) {
            fragment.onPictureInPictureModeChanged(isInPictureInPictureMode)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Lesson details enter only when the lesson type is exactly "VIDEO" (case-sensitive), post
        // details only while the video is fullscreen, and lives only while playing, taking
        // portrait from the post's video_portrait.
        val fragment = findCurrentFragment()
        if (fragment != null) {
            if (fragment is LessonDetailFragment) {
                if (fragment.args.lesson.type.equals("VIDEO", ignoreCase = false)) {
                    enterPictureInPicture(fragment.binding.mediaLayout, false, false)
                }
            } else if (fragment is PostDetailFragmentV2) {
                if (fragment.isVideoFullScreen) {
                    enterPictureInPicture(fragment.binding.videoContainer, false, false)
                }
            } else if (fragment is LiveFragment) {
                if (fragment.isPlaying()) {
                    val isVerticalVideo = fragment.getPost()?.video_portrait == true
                    enterPictureInPicture(fragment.binding.videoContainer, isVerticalVideo, true)
                }
            }
        }
    }

    private fun findCurrentFragment(): Fragment? {
        var fragment: Fragment? = null
        val nav = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // When the nav host's primary fragment is MainFragment, its inner current fragment is
        // used. Otherwise it takes the first child of the activity's primary navigation fragment,
        // and returns null when there is none.
        val nestedFragment = nav?.childFragmentManager?.primaryNavigationFragment
        if (nestedFragment is MainFragment) {
            fragment = nestedFragment.getCurrentFragment()
        } else {
            val current = supportFragmentManager.primaryNavigationFragment
            if (current != null) {
                fragment = current.childFragmentManager.fragments.get(0)
            }
        }
        return fragment
    }

    fun requestAppReview() {
        // A review is asked for only when both thresholds are met. With no stored time,
        // lastReviewTime is 0, so the elapsed value is the full epoch time in milliseconds and
        // passes.
        val openings = apiService.getObject(Int::class.java, "app_openings") ?: 0
        val currentTime = System.currentTimeMillis()
        val lastReviewTime = apiService.getObject(Long::class.java, "last_app_rate_time") ?: 0L
        val timeDiff = (currentTime - lastReviewTime)
        if (openings >= OPENINGS_TO_RATE && timeDiff >= APPRATE_MIN_INTERVAL) {
            // The time is stored before the request, so a failed request still waits out the
            // interval.
            apiService.putObject(System.currentTimeMillis(), "last_app_rate_time")
            val reviewManager = ReviewManagerFactory.create(this)
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(this, task.result)
                }
            }
        }
    }

    override fun onStop() {
        // An update check not yet run when the activity stops is dropped, and it is scheduled only
        // in onCreate.
        mainHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    private fun applyScreenRecordingFlag() {
        val config = sessionRepository.getConfigs()
        // Secure flag only when configs ask for it and the user is not a producer; nothing here
        // removes it later.
        if (config?.prevent_screen_recording == true && !sessionRepository.isProducer()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    fun showSystemBars() {
        // API 30+ restores decor fitting and shows status and navigation bars. Older APIs clear
        // the low-profile, fullscreen, hide-navigation and immersive bits with one mask, keeping
        // the other visibility bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            val controller = window.insetsController
            controller?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.and(
                View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()
                    .and(View.SYSTEM_UI_FLAG_FULLSCREEN.inv())
                    .and(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv())
                    .and(View.SYSTEM_UI_FLAG_IMMERSIVE.inv())
                    .and(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv())
            )
        }
    }

    private val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            try {
                showUpdateReadySnackbar()
            } catch (ignored: Exception) {
            }
            unregisterInstallListener()
        } else if (state.installStatus() == InstallStatus.FAILED) {
            unregisterInstallListener()
        }
    }

    private fun unregisterInstallListener() {
        // isSurveyEnabled marks the listener as registered; unregistering runs only when it is
        // set, then clears it.
        if (viewModel.isSurveyEnabled == false) {
            return
        }
        appUpdateManager.unregisterListener(installStateListener)
        viewModel.isSurveyEnabled = false
    }

    // Looks for a flexible update a few seconds after start
    private fun checkIfHasAppUpdate() {
        mainHandler.postDelayed({
            // isFlagged and markFlagged limit the check to once per view model.
            if (!viewModel.isFlagged) {
                viewModel.markFlagged()
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                // Only available updates that allow the flexible type start a flow. The listener
                // is registered first so a DOWNLOADED state reaches it, and it is unregistered if
                // starting the flow throws.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    ) {
                        try {
                            registerInstallListener()
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.FLEXIBLE,
                                this@MainActivity,
                                updateRequestCode
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            unregisterInstallListener()
                        }
                    }
                }
                appUpdateInfoTask.addOnFailureListener {
                }
            }
        }, 5000)
    }

    private fun showUpdateReadySnackbar() {
        try {
            // Indefinite, so it stays until the restart action calls completeUpdate; exceptions,
            // including requireBinding on a null binding, are caught.
            Snackbar.make(
                requireBinding().root,
                "A atualização do app está pronta!",
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction("REINICIAR") {
                    appUpdateManager.completeUpdate()
                }
                .setActionTextColor(ContextCompat.getColor(this, R.color.light_blue))
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerInstallListener() {
        // Skips a second registration while the marker is set.
        if (viewModel.isSurveyEnabled) {
            return
        }
        appUpdateManager.registerListener(installStateListener)
        viewModel.isSurveyEnabled = true
    }

    /**
     * Throws if called before onCreate sets the binding or after onDestroy clears it.
     */
    fun requireBinding(): CoordinatorBinding = binding!!

    override fun onDestroy() {
        // The listener is released before the binding is cleared.
        unregisterInstallListener()
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        syncAppOpenings()
        // An update that finished downloading while the activity was away still gets its snackbar
        // on return.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateReadySnackbar()
            }
        }
    }

    private fun showAlert(message: String?) {
        // Skips while its last alert is still showing or the activity is finishing, so a burst of
        // events shows one alert.
        if (dialog != null && dialog!!.isShowing || isFinishing) {
            return
        }
        dialog = MaterialAlertDialogBuilder(this).setTitle("Aviso").setMessage(message)
            .setPositiveButton("Entendi") { _, _ -> }.show()
    }

    fun openLink(url: String?) {
        // Null or empty URLs are ignored; opening is left to lifecycleHelper.
        if (url == null || url.isEmpty()) {
            return
        }
        lifecycleHelper.openUri(Uri.parse(url))
        mainHandler.postDelayed({
        }, 2500L)
    }

    fun trackPurchase(flags: Flags?) {
        // The null-safe equals gives false for null flags or a null value, and matches
        // "convertido" in any case. Without stored purchase_content it returns, logs nothing and
        // leaves the pixel flag alone; a missing price is logged as 0.0.
        if (flags?.facebookpixel.equals("convertido", true)) {
            val content =
                apiService.getObject(PurchaseContent::class.java, "purchase_content") ?: return
            analyticsTracker.logPurchase(
                content.id.toString(),
                content.price ?: 0.0,
                content.content_type.toString()
            )
            // Deletion is requested only after the purchase is logged.
            viewModel.requestDeleteFbPixel()
        }
    }

    companion object {
        const val REQUEST_NONE = 0
    }
}
