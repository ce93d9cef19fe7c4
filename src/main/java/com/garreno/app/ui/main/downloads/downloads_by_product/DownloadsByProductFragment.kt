/*
 * Lists the downloads of one product, whose id and name come from the navigation arguments.
 * onViewCreated fills in the toolbar and the empty state, attaches the adapter and starts
 * observing the download manager's LiveData through a DownloadsObserver, which reads this
 * fragment's binding, adapter and navController. Row taps come back here as ItemActionListener
 * calls and are passed on to mainFragment. The adapter is detached when the view is destroyed.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.DownloadsByProductFragmentBinding
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadsByProductFragment: BaseFragment(), DownloadsByProductAdapter.ItemActionListener {

    private val viewModel: DownloadsByProductViewModel by viewModel()
    private val navArgs: DownloadsByProductFragmentArgs by navArgs()

    val binding get() = viewBinding as DownloadsByProductFragmentBinding

    val adapter: DownloadsByProductAdapter = DownloadsByProductAdapter(this)

    private suspend fun observeDownloads() {
        // 1. Obter o LiveData de downloads do produto
        val context = requireContext()
        // A missing product_id falls back to 0, and the observer is tied to viewLifecycleOwner, so
        // it stops with the view rather than with the fragment.
        val liveData = MyDownloadManager.getDownloadsByProduct(
            navArgs.param().product_id ?: 0,
            context
        )

        // 2. Observar os dados
        liveData.observe(viewLifecycleOwner, DownloadsObserver(this))
    }

    /**
     * DownloadsObserver sets this to the size of each list it receives.
     */
    var listSize = 0

    override fun onDownloadClick(downloadItem: DownloadItem) {
        // With no mainFragment, the tap does nothing.
        mainFragment?.confirmDeleteDownload(downloadItem)
    }

    override fun onLessonOpen(downloadItem: DownloadItem) {
        val lesson = downloadItem.toLesson()
        mainFragment?.handleActionWithDefaults(lesson.action, lesson = lesson)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class keeps the binding in viewBinding, which the binding getter casts, so
        // binding can be used only after this line.
        viewBinding = DownloadsByProductFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headerTitle: String = navArgs.param().product_name.toString()
        setupToolbar(binding.appBar.toolbar, headerTitle)

        binding.emptyLayout.txtTitle.text = "Nenhum download encontrado"
        binding.emptyLayout.txtDescription.text =
            "Baixe agora seus conteúdos preferidos e assista offline quando e onde quiser."
        binding.emptyLayout.imageView.setImageResource(R.drawable.ic_empty_downloads)

        binding.progressBar.root.setPadding(0, 0, 0, MediaUtils.dpToPx(120))
        binding.emptyLayout.root.setPadding(0, 0, 0, MediaUtils.dpToPx(120))
        binding.errorLayout.root.setPadding(0, 0, 0, MediaUtils.dpToPx(120))

        binding.recyclerView.adapter = adapter

        // Iniciar observação dos downloads
        viewLifecycleOwner.lifecycleScope.launch {
            observeDownloads()
        }

        viewModel.responseLiveData.observe(viewLifecycleOwner) {
        }
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached here to let the old RecyclerView
        // go.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
