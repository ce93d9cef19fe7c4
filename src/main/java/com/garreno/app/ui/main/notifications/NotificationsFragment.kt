/*
 * Shows the notification list with three states. The footer section is visible while loading, the
 * body section with a retry button on error, and the header section as the empty state.
 * onViewCreated attaches observers for both view-model results before it starts the first load. A
 * successful load updates the list, marks all notifications read and removes the bottom-nav badge.
 * onResume shows one persistent permission snackbar while mainFragment reports notifications
 * disabled. A row click sets shared-axis transitions and passes the item's url to mainFragment for
 * deep-link handling.
 */
package com.garreno.app.ui.main.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.NotificationsFragmentBinding
import app.ui.helpers.MediaUtils
import com.garreno.persistence.model.Notification
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis

import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : BaseFragment(),
    NotificationsAdapter.OnNotificationClickListener {

    /**
     * Keeps one snackbar per view so that repeated resumes show it again instead of building
     * another. It is cleared in onDestroyView.
     */
    private var snackbar: Snackbar? = null

    /**
     * Created once per fragment, so it outlives each view. onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = NotificationsAdapter(this)

    val viewModel: NotificationsViewModel by viewModel()

    /**
     * Casts the base class's viewBinding, which is assigned in onCreateView, so read it only
     * between that call and onDestroyView.
     */
    val binding: NotificationsFragmentBinding
        get() = viewBinding as NotificationsFragmentBinding

    companion object{

        const val INITIAL_STATE = 0
    }

    /**
     * Set in onCreate so the fade-through applies when this fragment first enters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transition = MaterialFadeThrough()
        transition.duration = 500L
        enterTransition = transition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = NotificationsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setuping toolbar
        setupToolbar(binding.appBar.toolbar as MaterialToolbar, "Notificações")

        val headerBinding = binding.headerSection
        val bodyBinding = binding.bodySection
        val footerBinding = binding.footerSection

        // Setting empty state
        (headerBinding.emptyTitle as TextView).text = "Nenhuma notificação"
        (headerBinding.emptyMessage as TextView).text = "Aguarde novas notificações."
        (headerBinding.emptyImage as ImageView).setImageResource(R.drawable.ic_no_content)
        footerBinding.root.setPadding(0,0,0,120.dpToPx())
        headerBinding.root.setPadding(0,0,0,120.dpToPx())
        bodyBinding.root.setPadding(0,0,0,120.dpToPx())

        (mainFragment)?.mainBinding?.bottomNav?.removeBadge(R.id.notificationsFragment)

        // Attached before the observers so the first submitList has a RecyclerView to fill.
        binding.recycler.adapter = adapter

        (bodyBinding.retryButton as MaterialButton).setOnClickListener {
            // Retry only sets the trigger again, and the new result arrives through the
            // notifications observer below.
            viewModel.refreshNotifications()
        }

        // Observe notifications LiveData
        viewModel.notifications.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                // The header is not set here because updateEmptyState decides it from the list.
                Resource.Status.SUCCESS -> {
                    footerBinding.root.isVisible = false
                    bodyBinding.root.isVisible = false
                    // Update List
                    updateEmptyState(result.data)

                    // This only sets a trigger. The repository call runs because readAllResult is
                    // observed below, and that observation keeps its switchMap active. It runs
                    // again on every SUCCESS emission.
                    viewModel.markAllRead()

                    (mainFragment)?.mainBinding?.bottomNav?.removeBadge(R.id.notificationsFragment)
                }
                Resource.Status.LOADING -> {
                    footerBinding.root.isVisible = true
                    bodyBinding.root.isVisible = false
                    headerBinding.root.isVisible = false
                }
                // Only the body section, with its retry button, stays visible.
                Resource.Status.ERROR -> {
                    footerBinding.root.isVisible = false
                    bodyBinding.root.isVisible = true
                    headerBinding.root.isVisible = false
                }
                else -> {}
            }
        }

        // The read-all result is not handled
        viewModel.readAllResult.observe(viewLifecycleOwner) { readAllResult ->
            when (readAllResult.status) {
                Resource.Status.SUCCESS -> {}
                Resource.Status.ERROR -> {}
                else -> {}
            }
        }
        // Neither trigger holds a value before this call, so no repository query starts until
        // here.
        viewModel.refreshNotifications()
    }

    /**
     * On the first resume with notifications disabled, this builds an indefinite snackbar. On
     * later resumes it shows the same instance again.
     */
    override fun onResume() {
        super.onResume()
        if (mainFragment?.areNotificationsDisabled() == true) {
            if (snackbar == null) {
                val parent = binding.recycler
                val navView = mainFragment?.mainBinding?.bottomNav

                val snackbar = Snackbar.make(
                    parent,
                    "Aceite a permissão para receber notificações",
                    Snackbar.LENGTH_INDEFINITE
                )

                val allow = "Permitir"

                if (allow.isNotEmpty()) {
                    snackbar.setAction(allow) {
                        // The action sends the user to the notifications screen through
                        // mainFragment.
                        mainFragment?.navigateToNotificationsScreen()
                    }
                }

                snackbar.view.setBackgroundColor(ContextCompat.getColor(parent.context, 2131099682))

                if (navView != null) {
                    // Anchoring to the bottom nav places the snackbar above it rather than behind
                    // it.
                    snackbar.anchorView = navView
                }

                snackbar.show()
                // The local val shadows the field, so the instance is stored explicitly for later
                // resumes.
                this.snackbar = snackbar
            } else {
                snackbar?.show()
            }
        }
    }

    /**
     * The snackbar is dismissed and dropped before super so the next view builds a new one on its
     * own recycler.
     */
    override fun onDestroyView() {
        snackbar?.dismiss()
        snackbar = null
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    /**
     * Both transitions are set before navigating, so they apply when this fragment leaves and when
     * it returns.
     */
    override fun onNotificationClick(item: Notification) {
        // Exit transition for the current page
        val exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        exitTransition.duration = 300L
        this.exitTransition = exitTransition
        // ReEnter transition for return to the current page
        val reEnterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        reEnterTransition.duration = 300L
        this.reenterTransition = reEnterTransition
        mainFragment?.handleDeepLink(item.url)
    }

    /**
     * submitList(null) clears the list. Null or an empty list shows the header empty state, and
     * any item hides it.
     */
    fun updateEmptyState(notifications: ArrayList<Notification>?) {
        val headerBinding = binding.headerSection

        adapter.submitList(notifications)

        if (notifications.isNullOrEmpty()) {
            headerBinding.root.isVisible = true
        } else {
            headerBinding.root.isVisible = false
        }
    }

}

// The size in pixels of this many dp, as the padding lines above read it.
private fun Int.dpToPx() = MediaUtils.dpToPx(this)
