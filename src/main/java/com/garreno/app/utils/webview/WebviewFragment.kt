/*
 * Shows a URL from the navigation arguments in a configured WebView, puts each loaded page's title
 * on the toolbar, and turns web downloads into system DownloadManager jobs. onCreateView creates
 * the binding, and every later binding access casts it. onViewCreated then configures and loads
 * the WebView and installs the back callback. Back presses go through the WebView history before
 * leaving the screen. A download goes through requestDownload, which either enqueues it at once or
 * stores the URL in pendingDownloadUrl and asks for permissions. The permission result then
 * enqueues that stored URL.
 */
package com.garreno.app.utils.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentWebviewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import java.io.File
import timber.log.Timber
class WebviewFragment : BaseFragment() {
    /**
     * Keeps the URL across the permission round-trip so the launcher callback can enqueue it once
     * the result comes back granted. It is not cleared afterwards.
     */
    private var pendingDownloadUrl: String? = null
    private val navArgs: WebviewFragmentArgs by navArgs<WebviewFragmentArgs>()
    /**
     * Lazy, so the arguments are only read on first use in onViewCreated or navigateBack, when the
     * fragment has its arguments.
     */
    private val isHtmlLesson: Boolean by lazy { navArgs.isHtmlLesson }
    private val url: String by lazy { navArgs.url }

    /**
     * Casts the base class's viewBinding on every access, so it only works after onCreateView has
     * set viewBinding.
     */
    private val binding: FragmentWebviewBinding
        get() = viewBinding as FragmentWebviewBinding

    // Permissions requested before a download, depending on the API level
    private val requiredPermissions = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        }

        Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> {
            arrayOf<String>()
        }

        else -> {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment reaches the created state. An empty result map counts as all granted,
     * since all on an empty collection is true.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allGranted = permissions.values.all { it }
        if (allGranted) {
            pendingDownloadUrl?.let { enqueueDownload(it) }
        } else {
            Snackbar.make(
                binding.webView,
                "Você precisa conceder as permissões para fazer download.",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setForwardTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The placeholder title stays until onPageFinished replaces it with the page title. The
        // toolbar's navigation button uses the same back logic as the system back button.
        setupToolbar(
            binding.appBar.toolbar as MaterialToolbar,
            "Carregando...",
            onNavigate = ::navigateBack
        )

        // A blank URL leaves the screen at once, without configuring or loading the WebView.
        if (url.isBlank()) {
            navController.popBackStack()
        } else {
            val additionalHttpHeaders = hashMapOf(
                "referer" to "https://app.example/"
            )

            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.settings.loadWithOverviewMode = true
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.setBackgroundColor(Color.WHITE)
            binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.mediaPlaybackRequiresUserGesture = false
            binding.webView.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // isAdded guards requireActivity, which throws if a page finishes after the fragment
            // has been detached. A page with no title keeps the previous toolbar title.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    view.title?.let { title ->
                        if (isAdded) {
                            val activity = requireActivity() as AppCompatActivity
                            activity.supportActionBar?.title = title
                        }
                    }
                }
            }
            binding.webView.setDownloadListener(WebviewDownloadListener(this))
            binding.webView.loadUrl(url, additionalHttpHeaders)
        }

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            NavigateBackCallback(this)
        )
    }

    companion object {
        /**
         * The web view's download listener: asks for the storage permissions first where needed.
         */
        @JvmStatic
        fun requestDownload(fragment: WebviewFragment, url: String) = with(fragment) {
                // Below Android 10 the storage permissions are needed before downloading
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    // The URL waits here while the launcher runs. The launcher callback enqueues
                    // it only when every requested permission is granted.
                    pendingDownloadUrl = url
                    permissionLauncher.launch(requiredPermissions)
                } else {
                    enqueueDownload(url)
                }
            }
    }

    /**
     * Steps back through the WebView's own history first. Once that history is empty, an HTML
     * lesson pops just this screen. Any other page pops back to HomeNavigation and also removes
     * that destination, because inclusive is true.
     */
    internal fun navigateBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else if (isHtmlLesson) {
            navController.popBackStack()
        } else {
            navController.popBackStack(R.id.HomeNavigation, true)
        }
    }

    private fun enqueueDownload(url: String) {
        val fileName = Uri.parse(url).lastPathSegment
        // Skips the log call when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("fileName = $fileName")
        }
        File(Environment.DIRECTORY_DOWNLOADS).mkdirs()

        // The Request constructor throws IllegalArgumentException for schemes other than http and
        // https, so such links end with an error snackbar instead of a download.
        val request = try {
            DownloadManager.Request(Uri.parse(url)).apply {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
        } catch (e: IllegalArgumentException) {
            Snackbar.make(
                binding.webView,
                "Não foi possível fazer o download deste arquivo.",
                Snackbar.LENGTH_LONG
            ).show()
            return
        }
        val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // enqueue only hands the job to the system. Completion is reported by the notification
        // visibility set above, not by this fragment.
        manager.enqueue(request)
        Snackbar.make(binding.webView, "Iniciando download...", Snackbar.LENGTH_SHORT)
            .apply {
                view.setBackgroundColor(
                    ContextCompat.getColor(binding.webView.context, R.color.backgroundColor)
                )
            }
            .show()
    }
}
