package com.garreno.app.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.binding.BottomNavBinding
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.Action
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.NotificationDirection
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.RequestPlayOnTV
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.listeners.DialogActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The shell after login: a bottom navigation over the tabs (home, community, notifications,
 * downloads, profile) and the nested host where every inner screen opens. It routes server
 * actions, push directions and deep links, plays lessons on a connected TV and confirms download
 * deletion. Its own navController is the root one (auth, terms); innerNavController is the tabs'.
 */
class MainFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun deleteDownloadItem(fragment: MainFragment, download: DownloadItem) = fragment.deleteDownloadItem(download)
    }

    lateinit var binding: BottomNavBinding

    val mainBinding: BottomNavBinding?
        get() = if (this::binding.isInitialized) binding else null

    private val viewModel: MainFragmentViewModel by viewModel()

    private val navHostFragment: NavHostFragment
        get() = childFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment

    val innerNavController: NavController
        get() = navHostFragment.navController

    private val tabs = listOf(
        R.id.homeFragment, R.id.communityFragment, R.id.notificationsFragment,
        R.id.downloadsFragment, R.id.profileFragment
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomNavBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nav = innerNavController
        binding.bottomNav.setOnItemSelectedListener { handleNavItemSelected(it) }
        binding.bottomNav.setOnItemReselectedListener { onNavigationReselected(it) }
        nav.addOnDestinationChangedListener(DestinationChangedListener(this))

        viewModel._responsePlayOnTV.observe(viewLifecycleOwner, TvCastResultObserver(this))
        (requireActivity() as MainActivity).notificationDirections.observe(viewLifecycleOwner) { direction ->
            direction?.let { handleNotificationDirection(it) }
        }

        // Results that inner screens send back to whoever opened them.
        val inner = navHostFragment.childFragmentManager
        inner.setFragmentResultListener("request_key_get_lesson", viewLifecycleOwner) { _, result ->
            lessonOf(result)?.let { playOnTv(it.video_id, it.id, it.videoHost) }
        }
        inner.setFragmentResultListener("request_key_open_lesson", viewLifecycleOwner) { _, result ->
            val lesson = lessonOf(result) ?: return@setFragmentResultListener
            // The lesson plays on the TV only while one is connected; otherwise the key only closes a screen.
            if (result.getBoolean("is_cast_connected")) playOnTv(lesson.video_id, lesson.id, lesson.videoHost)
        }
        inner.setFragmentResultListener("request_key_cast_tv", viewLifecycleOwner) { _, result ->
            val lesson = lessonOf(result)
            val post = result.getParcelable<Post>("Post")
            when {
                lesson != null -> playOnTv(lesson.video_id, lesson.id, lesson.videoHost)
                post != null -> playOnTv(post.hls, null, null)
            }
        }
        inner.setFragmentResultListener("request_key_confirm_email", viewLifecycleOwner) { _, result ->
            result.getParcelable<Post>(Post::class.java.name)?.let { post ->
                innerNavController.navigate(R.id.postDetailFragmentV2, bundleOf("post" to post, "comment_id" to -1))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (castSession.needsTermsAcceptance()) {
            navigateSafely(navController, androidx.navigation.ActionOnlyNavDirections(R.id.action_mainFragment_to_termsFragment))
        }
    }

    private fun lessonOf(result: Bundle): Lesson? =
        result.getParcelable<Lesson>("Lesson") ?: result.getParcelable("lesson")

    private fun playOnTv(videoId: String?, lessonId: Int?, host: String?) {
        val key = castSession.castKey ?: return
        viewModel.requestPlayOnTv(
            RequestPlayOnTV(key, videoId, lessonId?.toString(), (castSession.getUserId() ?: 0).toString(), host ?: "")
        )
    }

    /** The tab or inner screen on top of the nested host. */
    fun getCurrentFragment(): Fragment? =
        navHostFragment.childFragmentManager.primaryNavigationFragment
            ?: navHostFragment.childFragmentManager.fragments.firstOrNull()

    fun handleNavItemSelected(item: MenuItem): Boolean =
        NavigationUI.onNavDestinationSelected(item, innerNavController)

    /** Tapping the current tab again goes back to the tab's first screen. */
    fun onNavigationReselected(item: MenuItem) {
        innerNavController.popBackStack(item.itemId, false)
    }

    fun selectTab(index: Int) {
        binding.bottomNav.selectedItemId = binding.bottomNav.menu.getItem(index).itemId
    }

    /** The bottom navigation shows only on the tabs. */
    fun handleDestinationChanged(destinationId: Int) {
        binding.bottomNav.visibility = if (destinationId in tabs) View.VISIBLE else View.GONE
    }

    fun areNotificationsDisabled(): Boolean =
        !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

    fun navigateToNotificationsScreen() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivity(intent)
    }

    /** Back to the auth screens with the session cleared (type 1: the user chose to leave). */
    fun navigateToLogin(type: Int) {
        castSession.clearSession()
        navigateSafely(navController, ActionMainFragmentToAuthFragment(type))
    }

    /**
     * Routes a server action: a waiting lesson opens nothing, an action the user may not access
     * leads to its purchase link, a lesson opens through the lesson resolver, any other link is
     * handled as a deep link.
     */
    fun handleActionWithDefaults(action: Action?, lesson: Lesson? = null) {
        if (action == null || action.type == "WAITING") return
        val url = action.url
        when {
            action.can_access == false -> if (!url.isNullOrEmpty()) logPurchaseAndShare(url, lesson?.product)
            lesson != null -> innerNavController.navigate(
                R.id.getLessonFragment, bundleOf("lesson_id" to (lesson.id ?: -1), "lesson" to lesson)
            )
            !url.isNullOrEmpty() -> handleDeepLink(url)
        }
    }

    fun handleAction(action: Action?) = handleActionWithDefaults(action)

    /** A link of the app's own screens opens in place; any other opens outside. */
    fun handleDeepLink(url: String?) {
        if (url.isNullOrEmpty()) return
        val uri = Uri.parse(url)
        if (innerNavController.graph.hasDeepLink(uri)) {
            innerNavController.navigate(uri)
        } else {
            (requireActivity() as MainActivity).openLink(url)
        }
    }

    /** Opens the screen a push notification points at, then forgets the direction. */
    fun handleNotificationDirection(direction: NotificationDirection) {
        val nav = innerNavController
        when (direction.screen) {
            "lesson" -> nav.navigate(R.id.getLessonFragment, bundleOf("lesson_id" to direction.id))
            "product" -> nav.navigate(R.id.productDetailFragment, bundleOf("product" to Product(id = direction.id)))
            "live" -> nav.navigate(R.id.liveFragment, bundleOf("post" to Post(id = direction.id)))
            "post" -> nav.navigate(R.id.postDetailFragmentV2, bundleOf("post" to Post(id = direction.id), "comment_id" to -1))
            "comment" -> nav.navigate(
                R.id.postDetailFragmentV2,
                bundleOf("post" to Post(id = direction.id), "comment_id" to (direction.commentId ?: -1))
            )
            "story" -> nav.navigate(R.id.communityFragment, bundleOf("story_id" to direction.id))
        }
        (requireActivity() as MainActivity).clearNotificationDirection()
    }

    /** Opens a lesson or a post when the cast flow is left without a TV. */
    fun navigateToLessonOrPost(lesson: Lesson?, post: Post?) {
        navigateSafely(innerNavController, ActionMainFragmentToCastTVFragment(lesson, post))
    }

    fun confirmDeleteDownload(download: DownloadItem?) {
        if (download == null) return
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Excluir download")
            .setMessage("Deseja excluir o download de \"${download.lesson_name}\"?")
            .setPositiveButton("Excluir", DialogActionListener(2, this, download))
            .setNegativeButton("Cancelar", null)
            .show()
    }

    fun deleteDownloadItem(download: DownloadItem) {
        (requireActivity() as MainActivity).stopSongPlayer(download)
        viewModel.deleteDownload(requireContext(), download)
    }
}
