/*
 * Shows the signed-in user's profile screen: a collapsing header filled from the session user, a
 * logout entry in the toolbar menu, and a list of built-in profile entries followed by custom
 * buttons. onViewCreated sets the click handlers, the app-bar offset listener and an auth
 * observer, then builds the adapters. bindUserData fills the header again and rebuilds the menu
 * list each time authentication reports AUTHENTICATED. Taps go to navigation actions, to links
 * opened by MainActivity, or to the main shell fragment. The status bar colour is cleared while
 * the screen is visible and set to color_surface in onStop.
 */
package com.garreno.app.ui.main.profile

import adapters.CustomButtonsMenuAdapter
import adapters.MainMenuAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.alvebex.gamification.ranking.RankingActivity
import com.garreno.app.R
import com.garreno.app.api.AuthResource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.ProfileFragmentBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.profile.model.ProfileMenuItem
import com.garreno.persistence.model.CustomButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.helpers.MediaUtils
import androidx.navigation.ActionOnlyNavDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.recycler.attach
import app.textinput.clearStatusBarColor
import viewmodels.ProfileViewModel
import wrappers.MainMenuAdapterWrapper

/**
 * The fragment is the menu provider for the host activity and the listener for both list adapters,
 * so every tap in the list comes back here.
 */
class ProfileFragment : BaseFragment(), MenuProvider,
    MainMenuAdapter.Listener,
    CustomButtonsMenuAdapter.Listener {

    /**
     * Casts the base class's viewBinding. It is usable only between onCreateView and the view's
     * destruction, and the cast throws if viewBinding is null or holds another binding type.
     */
    val binding: ProfileFragmentBinding get() = viewBinding as ProfileFragmentBinding

    private lateinit var concatAdapter: ConcatAdapter
    private val viewModel: ProfileViewModel by viewModel()

    private lateinit var mainMenuAdapter: MainMenuAdapter
    private lateinit var mainMenuAdapterWrapper: MainMenuAdapterWrapper
    private lateinit var customButtonsMenuAdapter: CustomButtonsMenuAdapter

    /**
     * Kept across view recreations, so the same instance is removed in onDestroyView and added
     * again in onViewCreated. It is null until the first view is built.
     */
    private var appBarOffsetListener: ProfileOffsetListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearStatusBarColor()
        setVerticalEnterTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        viewBinding = ProfileFragmentBinding.inflate(inflater, container, false)
        // Tied to viewLifecycleOwner at RESUMED, so the menu is shown only while this view is
        // resumed and is dropped when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the listener while the binding still exists, so the app bar does not keep this
        // listener after the view is gone.
        appBarOffsetListener?.let { binding.appBar.root.removeOnOffsetChangedListener(it) }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume because onStop replaces the status bar colour with
        // color_surface.
        clearStatusBarColor()
        (requireActivity() as MainActivity).syncAppOpenings()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.setStatusBarColor(
            ContextCompat.getColor(requireContext(), R.color.color_surface)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.appBar.toolbar
        setupToolbar(toolbar, "")

        // Fills the header right away from the current session user, before the auth observer
        // delivers anything.
        bindUserData()

        // Five header targets (both edit buttons, the avatar, the email and the name) all open the
        // same edit-profile destination.
        binding.btnEditProfile.setOnClickListener {
            openInfoScreen()
        }

        binding.btnEditAvatar.setOnClickListener {
            openInfoScreen()
        }

        binding.appBar.profileAvatar.setOnClickListener {
            openInfoScreen()
        }

        binding.appBar.emailTxt.setOnClickListener {
            openInfoScreen()
        }

        binding.appBar.txtUserName.setOnClickListener {
            openInfoScreen()
        }

        binding.appBar.layRanking.setOnClickListener {
            // Ranking opens as a separate activity, not through the nav controller.
            startActivity(Intent(requireContext(), RankingActivity::class.java))
        }

        // The listener is created once per fragment instance. Removing it before adding it means
        // it is registered only once, even if onViewCreated runs again.
        if (appBarOffsetListener == null) {
            appBarOffsetListener = ProfileOffsetListener(this)
        }
        binding.appBar.root.removeOnOffsetChangedListener(appBarOffsetListener)
        binding.appBar.root.addOnOffsetChangedListener(appBarOffsetListener)

        //Observe authentication changes
        castSession.getAuthResource().observe(
            viewLifecycleOwner,
        ) {
            // Only AUTHENTICATED triggers a refresh, and any other status leaves the header and
            // menu unchanged. Invalidating the options menu makes the activity query the menu
            // providers again.
            if (it.status == AuthResource.AuthStatus.AUTHENTICATED) {
                requireActivity().invalidateOptionsMenu()
                bindUserData()
            }
        }

        //Setup RecyclerView
        binding.recyclerMenuOptions.apply {
            // With no view cache, rows that scroll off go straight to the recycled pool and are
            // bound again when they return. Fixed size tells the RecyclerView that content changes
            // do not alter its own size.
            setItemViewCacheSize(0)
            setHasFixedSize(true)
            attach()
        }
        concatAdapter = ConcatAdapter()
        // Each child adapter turns on stable ids, which the SHARED_STABLE_IDS mode below requires,
        // and ids must not clash across children. PREVENT_WHEN_EMPTY holds back scroll-state
        // restoration until the adapter has items.
        mainMenuAdapter = MainMenuAdapter(this).apply {
            setHasStableIds(true)
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        mainMenuAdapter.submitList(buildMenuItems())
        // The built-in entries reach the list through this wrapper, which holds mainMenuAdapter as
        // its only element, rather than through the ConcatAdapter directly.
        mainMenuAdapterWrapper = MainMenuAdapterWrapper().apply {
            setHasStableIds(true)
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        mainMenuAdapterWrapper.submitList(arrayListOf(mainMenuAdapter))
        customButtonsMenuAdapter = CustomButtonsMenuAdapter(this).apply {
            setHasStableIds(true)
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        // Only buttons whose isValid() is true are shown. If none pass, the list holds just the
        // built-in entries.
        customButtonsMenuAdapter.submitList(castHelper.getProfileButtons().filter { button ->
            button.isValid()
        }.toMutableList())
        // With isolation off, the child adapters share view types and recycled views, so their
        // view type ids must not collide. The wrapper is added first, so the built-in entries come
        // before the custom buttons.
        concatAdapter = ConcatAdapter(ConcatAdapter.Config.Builder()//Setup ConcatAdapter
            .setIsolateViewTypes(false)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
            .build()).apply {
            addAdapter(mainMenuAdapterWrapper)
            addAdapter(customButtonsMenuAdapter)
        }
        binding.recyclerMenuOptions.adapter = concatAdapter
    }

    /** The profile binding, as ProfileOffsetListener reads it. */
    val profileBinding: ProfileFragmentBinding
        get() = binding

    /** The main shell, as ProfileDialogListener reaches it. */
    fun mainFragmentOf() = mainFragment

    private fun openInfoScreen() {
        navigateSafely(navController, ActionOnlyNavDirections(R.id.action_root_editProfile))
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_profile, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_action_exit -> {
                // The dialog cannot be cancelled, so it closes only through Yes, which is handled
                // by ProfileDialogListener, or No, which just dismisses it. Returning true marks
                // the item as consumed. Any other item returns false so other providers can handle
                // it.
                MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.question_logout))
                    .setPositiveButton(getString(R.string.action_yes),
                        ProfileDialogListener(this@ProfileFragment))
                    .setNegativeButton(getString(R.string.action_no)) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false).create().show()
                return true
            }
        }

        return false
    }

    /**
     * Builds the entries in a fixed order: MY_LIST and MY_ACTIVITY always, then MY_NOTEBOOK,
     * CERTIFICATES, MY_SUBSCRIPTIONS and MY_PURCHASES, each only when its checks pass. For
     * example, annotations plus an enabled subscription list with an active subscription, and no
     * certificates, give MY_LIST, MY_ACTIVITY, MY_NOTEBOOK, MY_SUBSCRIPTIONS. SUBSCRIBE is never
     * added here.
     */
    private fun buildMenuItems(): ArrayList<ProfileMenuItem> {
        val menuItems = arrayListOf(ProfileMenuItem.MY_LIST, ProfileMenuItem.MY_ACTIVITY)
        if (castSession.hasAnnotations()) {
            menuItems.add(ProfileMenuItem.MY_NOTEBOOK)
        }
        if (castHelper.hasCertificates()) {
            menuItems.add(ProfileMenuItem.CERTIFICATES)
        }
        // Both the feature flag and the user's subscribed state must hold. The same rule applies
        // to purchases below.
        if (castHelper.isSubscriptionListProfileEnabled() && castSession.isSubscribed()) {
            menuItems.add(ProfileMenuItem.MY_SUBSCRIPTIONS)
        }
        if (castHelper.isPurchasesListEnabled() && castHelper.isPurchased()) {
            menuItems.add(ProfileMenuItem.MY_PURCHASES)
        }

        return menuItems
    }

    override fun onProfileMenuItemSelected(menuItem: ProfileMenuItem) {
        // Set before any navigation so this screen slides out along Y over 300 ms and slides back
        // when the user returns.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300L
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300L
        }
        when (menuItem) {
            ProfileMenuItem.SUBSCRIBE -> {
                // Does nothing when configs or url_signature is null. MY_ACTIVITY behaves the same
                // way with urlcalendar.
                castSession.getConfigs()?.url_signature?.let {
                    (requireActivity() as MainActivity).openLink(it)
                }
            }

            ProfileMenuItem.MY_LIST -> {
                navigateSafely(navController, ActionOnlyNavDirections(R.id.action_root_myList))
            }

            ProfileMenuItem.MY_ACTIVITY -> {
                castSession.getConfigs()?.urlcalendar?.let {
                    (requireActivity() as MainActivity).openLink(it)
                }
            }

            ProfileMenuItem.CERTIFICATES -> {
                navigateSafely(navController, ActionOnlyNavDirections(R.id.action_root_certificates))
            }

            ProfileMenuItem.MY_PURCHASES -> {
                navigateSafely(navController, ActionOnlyNavDirections(R.id.action_profileFragment_to_myPurchasesFragment))
            }

            ProfileMenuItem.MY_SUBSCRIPTIONS -> {
                navigateSafely(navController, ActionOnlyNavDirections(R.id.action_root_mySubscriptions))
            }

            ProfileMenuItem.MY_NOTEBOOK -> {
                // Navigates through the main shell's controller instead of navController. If
                // mainFragment or its controller is null, the tap is ignored.
                mainFragment?.navController
                    ?.navigate(R.id.action_root_notebook)
            }
        }
    }

    override fun onCustomButtonClick(customButton: CustomButton) {
        // Ignored when mainFragment is null.
        mainFragment?.handleActionWithDefaults(customButton.action)
    }

    @SuppressLint("SetTextI18n")
    fun bindUserData() {
        val user = castSession.getUser()
        binding.appBar.txtUserName.text = user?.name.orEmpty()
        binding.appBar.emailTxt.text = user?.email.orEmpty()
        // Whether gamification exists decides which header block shows. Exactly one of layRanking
        // and layViewsCount is visible.
        val hasGamification = user?.gamification != null
        binding.appBar.layRanking.visibility = if (hasGamification) View.VISIBLE else View.GONE
        binding.appBar.layViewsCount.visibility = if (!hasGamification) View.VISIBLE else View.GONE
        if (hasGamification) {
            binding.appBar.pointsTxt.text = user?.gamification?.score.orEmpty()
            binding.appBar.positionTxt.text = user?.gamification?.position_str.orEmpty()
            binding.appBar.txtScoreLabel.text = user?.gamification?.scoreLabel.orEmpty()
            MediaUtils.loadImageUrl(binding.appBar.levelmg,
                url = user?.gamification?.level_image.orEmpty(),
                scaleType = ImageView.ScaleType.FIT_CENTER,
                placeHolderImage = R.drawable.ic_level,
            )
            binding.appBar.txtLevel.text = user?.gamification?.level.orEmpty()
            // The level row hides only when both the level image and the level text are empty.
            binding.appBar.layRankingLevel.visibility = if (user?.gamification?.level_image.orEmpty().isEmpty() &&
                user?.gamification?.level.orEmpty().isEmpty()
            ) View.GONE else View.VISIBLE
            // The progress block shows only when next_level is non-empty. A missing percentage
            // falls back to 0.
            binding.appBar.gamificationLevelProgressLayout.visibility = if (user?.gamification?.next_level.orEmpty()
                    .isNotEmpty()
            ) View.VISIBLE else View.GONE
            binding.appBar.gamificationScoreLabel.text = user?.gamification?.scoreLabel.orEmpty()
            binding.appBar.gamificationScoreToNextLevel.text = user?.gamification?.score_to_next_level.orEmpty()
            binding.appBar.gamificationNextLevel.text = user?.gamification?.next_level.orEmpty()
            binding.appBar.pointsProgress.progress = user?.gamification?.percent_to_next_level ?: 0
            binding.appBar.gamificationNextLevelScore.text = user?.gamification?.next_level_score.orEmpty()
        } else {
            val hours = user?.total_hours ?: 0
            // Singular only for exactly 1. For example, 1 gives "1" plus the hour string, while 0
            // or 2 use the plural string. Days follow the same rule.
            val hoursLabel = if (hours == 1) "${hours.toString()} ${getString(R.string.hour)}"
            else "${hours.toString()} ${getString(R.string.hours)}"
            binding.appBar.hoursTxt.text = hoursLabel
            val days = user?.total_days ?: 0
            val daysLabel = getString(
                if (days == 1) R.string.day else R.string.days
            )
            binding.appBar.daysTxt.text = "${user?.total_days ?: 0} $daysLabel"
        }
        // The background image loads only when hasDefaultAvatar is null or false. When it is true,
        // avatarBg keeps whatever it showed before, while profileAvatar below is always loaded.
        if (user?.hasDefaultAvatar == null || user.hasDefaultAvatar == false) {
            MediaUtils.loadImageUrl(binding.appBar.avatarBg,
                url = user?.image.orEmpty(),
                placeHolderImage = R.drawable.avatar,
            )
        }
        MediaUtils.loadImageUrl(binding.appBar.profileAvatar,
            url = user?.image.orEmpty(),
            placeHolderImage = R.drawable.avatar,
        )
        // INVISIBLE rather than GONE keeps the badge's space in the layout when there is no stamp.
        // The image loads only for a non-empty stamp.
        binding.appBar.userVerifiedImg.visibility =
            if (user?.stamp.orEmpty().isNotEmpty()) View.VISIBLE else View.INVISIBLE
        if (user?.stamp.orEmpty().isNotEmpty()) {
            MediaUtils.loadImageUrl(binding.appBar.userVerifiedImg,
                url = user?.stamp.orEmpty(),
                scaleType = ImageView.ScaleType.FIT_CENTER,
            )
        }
        // The menu adapter is created only after the first bind in onViewCreated
        if (::mainMenuAdapter.isInitialized) {
            // Rebuilding picks up any change in the session and helper checks that buildMenuItems
            // reads, such as after a login.
            mainMenuAdapter.submitList(buildMenuItems())
        }
    }
}
