/*
 * Shows a lesson PDF one page at a time in a ViewPager2. On view creation it either opens a file
 * already on the device (a download item with status 3, taking the attachment path or the download
 * path) or starts a download through the view model. The view model's pdfPath then opens the file
 * or shows the retry section. The file descriptor and PdfRenderer live on the view model and are
 * closed before each reopen, and the page adapter reads from that renderer. The title shows "page
 * / count", and the next button hides on the last page.
 */
package com.garreno.app.ui.lesson.pdf_reader

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.MainActivity
import com.garreno.persistence.model.Lesson
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialSharedAxis
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.ui.helpers.MediaUtils
import kotlinx.coroutines.launch
import databinding.PdfReaderFragmentBinding
import timber.log.Timber
import navargs.PdfReaderFragmentArgs
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class PDFReaderFragment : BaseFragment(), PdfPageAdapter.ScrollOrientationListener {

    /**
     * Set only by openDocument, so it stays null until a PDF has opened successfully.
     */
    var pageAdapter: PdfPageAdapter? = null
        private set

    val navArgs: PdfReaderFragmentArgs by navArgs()
    val lesson: Lesson? by lazy { navArgs.lesson }
    var currentStep = 0

    /**
     * Uses the main looper, and onStop removes all of its pending posts so a queued open cannot
     * run after the fragment stops.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    val viewModel: PDFReaderViewModel by viewModel()

    var lastOrientation: Int = -1

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onPause() {
        super.onPause()
        // Unlocks rotation on pause, so any orientation lock set while reading does not carry over
        // to other screens.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 300L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the base class's viewBinding, and the binding property at the end casts it
        // back.
        viewBinding = PdfReaderFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    private fun openPdf(path: String) {
        // A zero delay still defers the open to a later main-loop pass instead of running it
        // inside the caller, such as the LiveData observer or onViewCreated.
        handler.postDelayed({ openDocument(path) }, 0)
    }

    private fun openDocument(path: String) {
        with(binding) {
            // Hides both the error section and the loading section before the pages are shown.
            toolbarSection.root.visibility = View.GONE
            loadingSection.root.visibility = View.GONE
        }

        with(binding.pager) {
            clipToPadding = false
            clipChildren = false
            // Asks ViewPager2 to apply its page transformer again after the clipping change.
            requestTransform()
        }

        // Closes the renderer before the descriptor it reads from, and runCatching ignores any
        // failure while closing.
        viewModel.renderer?.let { runCatching { it.close() } }
        viewModel.renderer = null
        viewModel.fileDescriptor?.let { runCatching { it.close() } }
        viewModel.fileDescriptor = null

        // Any failure while opening or parsing, such as a missing file or non-PDF data, shows the
        // dialog and returns with both fields left null.
        try {
            viewModel.fileDescriptor =
                ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
            viewModel.renderer = PdfRenderer(viewModel.fileDescriptor!!)
        } catch (e: Exception) {
            showInvalidFileDialog()
            return
        }

        val screenWidth = MediaUtils.getScreenWidth(requireActivity())
        pageAdapter = PdfPageAdapter(viewModel.renderer!!, requireContext(), screenWidth, this)
        binding.pager.adapter = pageAdapter
        binding.titleText.visibility = View.VISIBLE
        // Always starts on the first page, so a 12-page file shows "1 / 12".
        binding.titleText.text ="1 / ${viewModel.renderer?.pageCount}"
        // The button is visible only if another page follows. With 12 pages at index 0, 12 > 1
        // makes it visible. At index 11, 12 > 12 is false, so it becomes INVISIBLE and keeps its
        // layout space.
        binding.addButton.visibility =
            if ((pageAdapter?.itemCount ?: 0) > (binding.pager.currentItem + 1)) View.VISIBLE
            else View.INVISIBLE
        with(binding) {
            pager.registerOnPageChangeCallback(com.garreno.app.ui.lesson.pdf_reader.PageChangeCallback(this@PDFReaderFragment))
        }
    }

    private fun showInvalidFileDialog() {
        (requireActivity() as MainActivity).checkInvalidDownloads()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Arquivo inválido")
            .setMessage("Este arquivo é inválido ou está corrompido.")
            .setPositiveButton("Entendi") { _, _ ->
            }
            .show()

    }

    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            with(binding) {
                titleText.visibility = View.VISIBLE
                titleText.text ="${position + 1} / ${viewModel.renderer?.pageCount}"
                addButton.visibility =
                    if ((pageAdapter?.itemCount ?: 0) > (binding.pager.currentItem + 1)) View.VISIBLE
                    else View.INVISIBLE
            }
        }

    }


    private fun downloadPdf() {
        // navArgs.path takes priority over the lesson's file URL. If both are null, no download is
        // launched.
        val url = if (navArgs.path != null) navArgs.path else lesson?.file

        // Logs only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("download URL = $url")
        }

        url?.let { downloadUrl ->
            viewLifecycleOwner.lifecycleScope.launch { viewModel.downloadPDF(downloadUrl) }
        }
    }

    private fun goToNextPage() {
        // Bounds check, so on the last page, or before any PDF opens, the tap does nothing.
        if (pageAdapter != null && (binding.pager.currentItem + 1) < pageAdapter!!.itemCount)
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
    }

    private val registerForAuthChange =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            when (result.data?.getBooleanExtra("unauthorized", false)) {
                true -> {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle("Você foi desconectado da sua conta")
                        .setMessage("Isso pode ter acontecido se você acessou sua conta através de outro dispositivo.\nPara poder ver e fazer novas anotações, é necessário entrar novamente.")
                        .setCancelable(false)
                        .setPositiveButton("Entendi") { _, _ ->
                        }
                        .show()
                }
                else -> {
                    navController.popBackStack()
                }
            }
        }

    private fun showLoadingAndDownload() {
        // Shows the loading section before downloading again. openDocument hides it on success,
        // and the pdfPath observer hides it when the path comes back null.
        binding.loadingSection.root.visibility = View.VISIBLE
        downloadPdf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loadingSection.loadingText.text = "Carregando documento..."

        // Registered with the view's lifecycle owner, so the back callback is removed when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, LessonBackCallback(this))

        binding.toolbarSection.retryButton.setOnClickListener { showLoadingAndDownload() }

        binding.menuButton.setOnClickListener { navController.navigateUp() }

        binding.addButton.setOnClickListener {  goToNextPage() }

        // A null path means the download produced no file, so the retry section is shown. A
        // non-null path is opened.
        viewModel.pdfPath.observe(viewLifecycleOwner) { downloadedPath ->
            if (downloadedPath == null) {
                binding.loadingSection.root.visibility = View.GONE
                binding.toolbarSection.root.visibility = View.VISIBLE
            } else {
                openPdf(downloadedPath)
            }
        }

        viewModel.seenResult.observe(viewLifecycleOwner) {

        }

        setupToolbar(binding.appBar.toolbar, navArgs.title.toString())

        lesson?.favorite?.let { viewModel.setLoading(it) }

        // status 3: the file is already stored on the device
        if (
            navArgs.downloadItem != null &&
            navArgs.downloadItem?.download_status == 3
        ) {
            // fromAttachment picks between the attachment path and the download path. A missing
            // file shows the invalid-file dialog and is not downloaded again.
            if (navArgs.fromAttachment) {
                if (File(navArgs.attachment?.filePath.toString()).exists()) {
                    openPdf(navArgs.attachment?.filePath.toString())
                } else {
                    showInvalidFileDialog()
                }
            } else {
                if (File(navArgs.downloadItem?.download_path.toString()).exists())
                    openPdf(navArgs.downloadItem?.download_path.toString())
                else {
                    showInvalidFileDialog()
                }
            }
        } else {
            // With no download item, or any status other than 3, the file is fetched from the
            // network.
            downloadPdf()
        }

    }

    override fun onResume() {
        super.onResume()
        // The null check stops a second listener from starting if onResume runs again before
        // onStop clears it.
        if (orientationListener == null) {
            orientationListener = PageOrientationListener(this, requireContext()).apply {
                enable()
            }
        }
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    /** Check if the pdf page is vertical scrolling **/
    override val isVerticalScroll: Boolean get() {
        // True only while the user is dragging the pager, and false while it is idle or settling.
        return binding.pager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING
    }

    private var orientationListener: PageOrientationListener? = null

    override fun onStop() {
        // Cancels pending opens and stops the listener. Nulling the listener lets the next
        // onResume create a fresh one.
        handler.removeCallbacksAndMessages(null)
        orientationListener?.disable()
        orientationListener = null
        super.onStop()
    }

    override fun onDestroyView() {
        if (Timber.treeCount() > 0) {
            Timber.d("on destroy view")
        }
        // The adapter is cleared before the base class tears down the view.
        pageAdapter?.clear()
        super.onDestroyView()
    }

    /**
     * Valid only while the base viewBinding holds a PdfReaderFragmentBinding, which is from
     * onCreateView onward.
     */
    val binding: PdfReaderFragmentBinding
        get() = viewBinding as PdfReaderFragmentBinding
}
