/*
 * Lists certificates from the view model and downloads and opens one when tapped. onViewCreated
 * sets up the adapter, registers observers for the certificate list, the downloaded file path and
 * the finished file name, then starts the first load. A tap calls setSelectedUuid with false and
 * schedules a 30-second main-thread Runnable that makes the same call with true; the fileName
 * observer makes that call sooner and cancels the Runnable. The timeouts map is shared by the
 * click handler, the Runnable and the observer, and holds at most one pending Runnable per uuid.
 */
package com.garreno.app.ui.main.certificates

import certificates.adapter.CertificateAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.DownloadsFragmentBinding
import com.garreno.app.ui.main.certificates.model.Certificate
import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.helpers.MediaUtils
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CertificatesFragment : BaseFragment(), CertificateAdapter.OnCertificateClickListener {

    private val viewModel: CertificatesViewModel by viewModel()
    private var adapter: CertificateAdapter = CertificateAdapter(this)

    /**
     * Bound to the main looper, so timeout Runnables run on the UI thread where the adapter is
     * changed.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Pending timeouts, keyed by certificate uuid.
     */
    private val timeouts = mutableMapOf<String, Runnable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter plays the Y-axis motion forward and return plays it backward, each over 300 ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DownloadsFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(requireBinding().appBar.toolbar, "Certificados")
        requireBinding().footerSection.root.setPadding(0, 0, 0, MediaUtils.dpToPx(120))
        requireBinding().recyclerView.also {
            it.adapter = adapter
            it.itemAnimator = DefaultItemAnimator()
        }
        // Each observe call registers and returns at once, so this coroutine ends right away; the
        // observers stay active until viewLifecycleOwner is destroyed.
        lifecycleScope.launch {
            observeCertificates()
            observeCertificateFile()
            observeCertificateToRemoveLoading()
        }
        requireBinding().headerSection.retryButton.setOnClickListener {
            reloadCertificates()
        }
        reloadCertificates()
    }

    private fun reloadCertificates(){
        viewModel.loadCertificates()
    }

    private fun clearLoading(uuid: String) {
        adapter.setSelectedUuid(uuid, true)
    }

    private fun requireBinding(): DownloadsFragmentBinding {
        // Throws if viewBinding is null or holds another binding type, so this only works after
        // onCreateView has set it.
        return viewBinding as DownloadsFragmentBinding
    }

    private fun observeCertificateFile(){

        // A null path opens nothing; a non-null path is passed to MediaUtils.openFile as a File.
        viewModel.pdfPath.observe(viewLifecycleOwner) { resource ->
            val certificate = resource?.let { File(it) }
            certificate?.let {
                MediaUtils.openFile(requireContext(), it)
            }
        }
    }

    private fun observeCertificateToRemoveLoading(){
        viewModel.fileName.observe(viewLifecycleOwner){ fileName ->
            if (fileName != null){
                adapter.setSelectedUuid(fileName, true)
                // This clears only the pending 30-second timeout for this file, so other
                // certificates still marked as loading keep their own timeouts.
                timeouts.remove(fileName)?.let { handler.removeCallbacks(it) }
            }
        }
    }

    private fun observeCertificates() {
        viewModel.certificates.observe(viewLifecycleOwner) { fetchStatus ->
            with(requireBinding()){
                // LOADING and ERROR both hide contentSection; they differ only in whether the
                // footer or the header with the retry button is shown.
                when(fetchStatus.status){
                    Resource.Status.SUCCESS -> {
                        footerSection.root.visibility = View.GONE
                        headerSection.root.visibility = View.GONE
                        adapter.submitList(fetchStatus.data as List<Certificate>?)
                    }
                    Resource.Status.LOADING -> {
                        footerSection.root.visibility = View.VISIBLE
                        headerSection.root.visibility = View.GONE
                        contentSection.root.visibility = View.GONE
                    }
                    Resource.Status.ERROR -> {
                        footerSection.root.visibility = View.GONE
                        headerSection.root.visibility = View.VISIBLE
                        contentSection.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCertificateClick(certificate: Certificate) {
        // A certificate without a url or uuid ignores the tap, so no loading state or timeout is
        // set.
        val url = certificate.url ?: return
        val fileName = certificate.uuid ?: return
        adapter.setSelectedUuid(fileName, false)
        // Clear the loading state if the download has not finished within 30 seconds
        val timeout = Runnable {
            // The Runnable removes its own entry so the map does not keep a timeout that has
            // already run.
            timeouts.remove(fileName)
            clearLoading(fileName)
        }
        // put returns the Runnable already stored for this uuid, which is cancelled so a repeat
        // tap restarts the window: taps at 0 s and 20 s clear the state at 50 s, not at 30 s.
        timeouts.put(fileName, timeout)?.let { handler.removeCallbacks(it) }
        handler.postDelayed(timeout, 30000)
        // The timeout is stored before the download is requested, so a finished fileName for this
        // uuid always finds an entry to cancel.
        viewModel.downloadCertificate(url, fileName)
    }
}
