/*
 * A shared base Fragment that gives subclasses navigation, toolbar, analytics, permission,
 * cast-dialog and transition helpers, with services injected through Koin. The navController is
 * looked up lazily from the view, so every helper that reads it may only run once the view exists.
 * setupToolbar installs a destination listener that onDestroyView removes again. The cast path
 * starts in showCastDialog, which either shows a dialog or calls setupTransitions to navigate.
 * onViewCreated logs a screen-view event based on the runtime class name.
 */
package com.garreno.app.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding
import app.support2.AnalyticsLogger
import app.support2.PreferenceStore
import app.ui.helpers.MediaUtils
import auth.FeatureFlags
import auth.SessionStore
import timber.log.Timber
import com.garreno.app.R
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.PurchaseContent
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseFragment : Fragment(), KoinComponent {

    companion object {
        const val defaultValue = 0

        /** Opens the fragment's destination again, with the same arguments. */
        @JvmStatic
        fun reloadFragment(fragment: BaseFragment) {
            val navController = fragment.navController
            // If there is no current destination, the reload does nothing.
            val destinationId = navController.currentDestination?.id ?: return
            // The pop comes before the navigate so the reopened destination replaces the old entry
            // instead of stacking a second copy on top of it.
            navController.popBackStack()
            navController.navigate(destinationId, fragment.arguments)
        }
    }

    /** Stops the audio player, which otherwise keeps playing after its screen is gone. */
    open fun stopPlayback() {
        (activity as? MainActivity)?.stopSongPlayer(null)
    }

    /**
     * A null stack returns before anything is logged or opened. A product wins over postId, and
     * with neither the call counts as a subscription with id "0" and price 0.0. A null price
     * becomes 0.0. For example, a product with id 42 and price 19.9 logs logAddToCart("42", 19.9,
     * "product") and stores PurchaseContent("42", "product", 19.9) under "purchase_content". Then
     * stack is opened as a link.
     */
    fun logPurchaseAndShare(stack: String?, product: Product? = null, postId: Int? = null) {
        if (stack == null) return

        // Log Analytics
        if (product != null) {
            eventLogger.logAddToCart(product.id.toString(), product.price?.toDouble() ?: 0.0, "product")
            purchaseRecorder.putObject(PurchaseContent(product.id.toString(), "product", product.price?.toDouble() ?: 0.0), "purchase_content")
        } else if (postId != null) {
            eventLogger.logAddToCart(postId.toString(), 0.0, "post")
            purchaseRecorder.putObject(PurchaseContent(postId.toString(), "post", 0.0), "purchase_content")
        } else {
             // Subscription
             eventLogger.logAddToCart("0", 0.0, "subscription")
             purchaseRecorder.putObject(PurchaseContent("0", "subscription", 0.0), "purchase_content")
        }

        // The host must be a MainActivity: requireActivity throws when detached, and the cast
        // throws for any other activity.
        val activity = requireActivity()
        (activity as MainActivity).openLink(stack)
    }

    fun navigateSafely(
        navController: NavController,
        currentDirections: NavDirections,
        navOptions: NavOptions? = null
    ) {
        val currentDestination: NavDestination? = navController.currentDestination
        // The call runs only when the current destination defines the action id. Otherwise it is
        // dropped, which avoids the exception NavController throws when an action is not reachable
        // from the current destination, as happens with a repeated tap.
        if (currentDestination?.getAction(currentDirections.actionId) != null) {
            // The keyboard is hidden only when navigation really happens.
            MediaUtils.hideKeyboard(requireActivity())

            if (navOptions != null)
                navController.navigate(
                    currentDirections.actionId,
                    currentDirections.arguments,
                    navOptions,
                    null
                )
            else
                navController.navigate(
                    currentDirections.actionId,
                    currentDirections.arguments,
                    null,
                    null
                )
        }
    }

    fun setupToolbar(
        toolbar: MaterialToolbar,
        title: String = "",
        navIcon: Int? = R.drawable.baseline_chevron_left_24,
        onNavigate: (() -> Unit)? = null
    ) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)

        // Reading the lazy navController here requires the fragment's view to exist already.
        val navController = navController

        // Building from the graph makes only the graph's start destination top-level, so every
        // other destination shows an Up arrow.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        NavigationUI.setupWithNavController(
            toolbar,
            navController,
            appBarConfiguration
        )

        (requireActivity() as AppCompatActivity).supportActionBar?.title = title

        // A null navIcon keeps the icon set by NavigationUI and also skips the custom click
        // handler. The default is a left chevron.
        if (navIcon != null) {
            toolbar.setNavigationIcon(navIcon)
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // A Toolbar holds one navigation click listener, so this replaces the one
            // setupWithNavController installed, and Up no longer navigates on its own.
            onNavigate?.let { action ->
                toolbar.setNavigationOnClickListener { action() }
            }
        }

        toolbar.visibility = View.VISIBLE

        // Setup listener to show/hide toolbar on backstack
        val currentDest = navController.currentDestination
        // Without a current destination, no visibility listener is registered.
        val destId = currentDest?.id ?: return
        // Only one listener is registered per view lifetime. It captures destId and this toolbar,
        // showing the toolbar while this destination is current and hiding it on any other
        // destination.
        if (destinationListener == null) {
            destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
                if (destination.id == destId) {
                    toolbar.visibility = View.VISIBLE
                } else {
                    toolbar.visibility = View.GONE
                }
            }
            navController.addOnDestinationChangedListener(destinationListener!!)
        }
    }

    /**
     * This is kept so that onDestroyView can unregister the listener that setupToolbar added.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    protected val mainFragment: MainFragment?
        get() {
            // This returns the grandparent fragment only when it is a MainFragment, and null in
            // every other case.
            return parentFragment?.parentFragment as? MainFragment
        }

    /**
     * The first access calls requireView, which throws before the view is created. The controller
     * found then is cached for the fragment instance.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(requireView())
    }

    /**
     * Koin's inject is lazy, so each service is resolved on first access.
     */
    val castSession: SessionStore by inject()
    val eventLogger: AnalyticsLogger by inject()
    val castHelper: FeatureFlags by inject()
    val purchaseRecorder: PreferenceStore by inject()

    /**
     * This is chosen once per instance from the SDK level. Level 33 and above asks for camera,
     * media images, media video and audio. Levels 30 to 32 (above Q, which is 29) ask for camera
     * and audio. Level 29 and below also asks for write external storage.
     */
    val permissions: Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.RECORD_AUDIO
        )
        Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        )
        else -> arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * It returns true for an empty array, because all is true on no elements. requireContext needs
     * the fragment to be attached.
     */
    fun hasPermissions(permissions: Array<out String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Subclasses fill this in, and onDestroyView clears it.
     */
    var viewBinding: ViewBinding? = null

    protected fun showCastDialog(updateCastUi: () -> Unit) {
        // With a stored cast key the user sees the connection dialog, and otherwise goes straight
        // to the same navigation as the neutral button.
        if (castSession.hasCastKey()) {
            showCastInformationDialog(updateCastUi)
        } else {
            setupTransitions()
        }
    }

    /**
     * The positive button disconnects and calls updateCastUi from the disconnect callback. The
     * neutral button goes on to setupTransitions.
     */
    private fun showCastInformationDialog(updateCastUi: () -> Unit) {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle("Você está conectado a uma Smart TV - ${castSession.castKey}")
            .setPositiveButton("Desconectar da TV") { _, _ ->
                castSession.disconnect { updateCastUi() }
            }
            .setNeutralButton("Tenho um novo código") { _, _ ->
                setupTransitions()
            }
        dialog.show()
    }

    private fun setupTransitions() {
        // A LessonDetailFragment sets a vertical 300 ms exit and reenter before navigating to the
        // settingsFragment action, so the transitions apply to that navigation. Any other fragment
        // asks MainFragment to navigateToLessonOrPost(null, null), and does nothing if there is no
        // MainFragment.
        when(this) {
            is LessonDetailFragment -> {
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
                    duration = 300
                }
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
                    duration = 300
                }
                navigateSafely(navController, ActionOnlyNavDirections(R.id.settingsFragment))
            }
            else -> mainFragment?.navigateToLessonOrPost(null, null)
        }
    }

    /**
     * The incoming fragment slides forward along X, and its return plays the same axis backward.
     * This pairs with setBackwardTransitions on the outgoing fragment.
     */
    fun setForwardTransitions() {
        // Set forward animation
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300 // You can adjust the duration
        }

        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300 // You can adjust the duration
        }
    }

    /**
     * This sets the outgoing side of the horizontal axis: exit when leaving, reenter when coming
     * back.
     */
    fun setBackwardTransitions() {
        // Set backward animation
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300 // You can adjust the duration
        }

        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300 // You can adjust the duration
        }
    }

    /**
     * This does the same as setForwardTransitions, but on the vertical axis.
     */
    fun setVerticalEnterTransitions() {
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300
        }

        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300
        }
    }

    override fun onDestroyView() {
        // The binding is dropped so the destroyed view hierarchy is not retained while the
        // fragment instance lives on.
        viewBinding = null

        // A listener exists only after setupToolbar has resolved navController, so this never
        // triggers the lazy lookup without a view.
        destinationListener?.let {
            navController.removeOnDestinationChangedListener(it)
            destinationListener = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Matching is done on the runtime simple class name, so renaming a subclass, or any
        // subclass not listed, yields "" and its screen event is silently dropped.
        val name = when (javaClass.simpleName) {
            "SplashFragment" -> "Splash"
            "LoginFragment",
            "AuthFragment" -> "Login"
            "RegisterFragment" -> "Registro"
            "NotificationsFragment" -> "Notificações"
            "ProductDescriptionFragment" -> "Sobre"
            "ProductDetailFragment" -> "Produto"
            "CastTVFragment" -> "Transmitir para TV"
            "HomeFragment" -> "Home"
            "TermsFragment" -> "Termos"
            "LessonDetailFragment" -> "Aula"
            "SettingsFragment" -> "Suporte"
            "ProfileFragment" -> "Perfil"
            "ChangePasswordFragment" -> "Trocar senha"
            "CommunityFragment" -> "Timeline"
            "PostDetailFragmentV2" -> "Publicação"
            "CreatePostFragment" -> "Nova publicação"
            "PDFReaderFragment" -> "Leitor PDF"
            "DownloadsFragment" -> "Downloads"
            "DownloadsByProduct" -> "Downloads produto"
            "QuizFragment" -> "Questionário"
            "EmailConfirmationFragment" -> "Confirmação de E-mail"
            "PasswordRecoveryEmailFragment",
            "PasswordRecoveryInfosFragment" -> "Recuperar senha"
            "EditProfileFragment" -> "Editar Perfil"
            "LiveFragment" -> "Live"
            "NotebookFragment" -> "Meu Caderno"
            "ReadNotebookFragment" -> "Caderno da aula"
            "SearchFragment" -> "Buscar"
            "EditNotebookFragment" -> "Editar caderno"
            "CertificatesFragment" -> "Certificados"
            "StoriesCameraFragment" -> "Stories Câmera"
            "StoriesPreviewFragment" -> "Stories Preview"
            "PrivateTagPostsFragment" -> "Tag VIP"
            "AttachmentsFragment" -> "Materiais complementares"
            "FavoritesFragment" -> "Minha lista"
            "MyPurchasesFragment" -> "Minhas compras"
            "MySubscriptionsFragment" -> "Minhas assinaturas"
            "SubscriptionDetailFragment" -> "Detalhe da assinatura"
            "SelectPostTypeFragment" -> "Nova publicação"
            else -> ""
        }

        // The debug line is written only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("analytics $name")
        }

        // For example, HomeFragment logs SCREEN_VIEW with SCREEN_NAME "Home" and SCREEN_CLASS
        // "HomeFragment".
        if (name.isNotEmpty()) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
