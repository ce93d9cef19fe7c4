/*
 * Lists downloaded content grouped by product and opens the per-product screen when a group is
 * tapped. Once the view exists, it fills a Portuguese empty-state text from the download limit and
 * retention days, attaches the adapter, then starts observing. The retention check runs first;
 * then each emission of the downloads LiveData is grouped by product_id and submitted to the
 * adapter, or the empty state is shown. The adapter lives as long as the fragment, while bindings
 * and the observer follow the view lifecycle.
 */
package com.garreno.app.ui.main.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.DownloadsFragmentBinding
import com.garreno.persistence.download.MyDownloadManager
import com.garreno.persistence.model.DownloadsByProduct
import com.google.android.material.transition.MaterialFadeThrough
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.helpers.MediaUtils
import viewmodel.DownloadsViewModel
import auth.FeatureFlags

class DownloadsFragment : BaseFragment(), DownloadsByProductAdapter.OnProductClickListener {

    private val viewModel: DownloadsViewModel by viewModel()
    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    val downloadsAdapter = DownloadsByProductAdapter(this)

    val binding get() = viewBinding as DownloadsFragmentBinding

    override fun onProductClick(product: DownloadsByProduct) {
        val action = ActionDownloadsFragmentToDownloadsByProductFragment(product)
        // Passes the whole tapped group, with its downloads, as the navigation argument.
        navigateSafely(navController, action)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply {
            duration = 500
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DownloadsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.appBar.toolbar, "Downloads")

        // Apply empty state configuration for downloads screen
        val maxDownloads = castHelper.maxDownloads()
        val retentionDays = castHelper.retentionDays()
        // Picks singular or plural wording. With a limit of 5 and 7 retention days, the text ends
        // in "até 5 conteúdos e eles ficarão salvos aqui por 7 dias."
        val contentWord = if (maxDownloads == 1) "conteúdo e ele ficará salvo aqui por" else "conteúdos e eles ficarão salvos aqui por"
        val daysWord = if (retentionDays == 1) "dia" else "dias"
        
        binding.contentSection.title.text = "Nenhum download encontrado"
        binding.contentSection.description.text =
            "Baixe agora seus conteúdos preferidos e assista offline quando e onde quiser.\n\nVocê poderá manter até $maxDownloads $contentWord $retentionDays $daysWord."
        binding.contentSection.image.setImageResource(R.drawable.img_empty_downloads)
        val paddingInDp = 120
        // The same 120 dp bottom padding, converted to pixels, goes on the footer, content and
        // header sections.
        val paddingInPixels = MediaUtils.dpToPx(paddingInDp)
        binding.footerSection.root.setPadding(0, 0, 0, paddingInPixels)
        binding.contentSection.root.setPadding(0, 0, 0, paddingInPixels)
        binding.headerSection.root.setPadding(0, 0, 0, paddingInPixels)
        
        binding.recyclerView.adapter = downloadsAdapter
        
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            observeDownloads()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view's RecyclerView stops referencing the
        // long-lived adapter.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private suspend fun observeDownloads() {
        // 1. Verificar downloads inválidos baseado na configuração
        val daysRetention = castHelper.retentionDays()
        // Called before getDownloads, so the check with the current retention days comes before
        // observation starts.
        MyDownloadManager.checkInvalidDownloads(daysRetention, requireContext())

        // 2. Buscar downloads e agrupar
        MyDownloadManager.getDownloads(requireContext()).observe(viewLifecycleOwner) { downloads ->
                binding.footerSection.root.isVisible = false

                // The footer is hidden on every emission. A null or empty list shows the
                // empty-state section instead of submitting a list.
                if (!downloads.isNullOrEmpty()) {
                    binding.contentSection.root.isVisible = false

                    // Agrupar downloads por product_id
                    val groupedList = ArrayList<DownloadsByProduct>()
                    // groupBy keeps keys in order of first appearance: downloads for products A,
                    // B, A give a group A with two items and a group B with one. Each group's name
                    // and images come from its first download.
                    val productsMap = downloads.groupBy { it.product_id }

                    for ((productId, list) in productsMap) {
                        groupedList.add(
                            DownloadsByProduct(
                                product_name = list[0].product_name,
                                product_id = productId,
                                product_thumb = list[0].product_thumb,
                                product_image = list[0].product_image,
                                downloads = ArrayList(list) // Create a copy of the list
                            )
                        )
                    }

                    downloadsAdapter.submitList(groupedList)
                } else {
                    binding.contentSection.root.isVisible = true
                }
            }
    }
}

// The download limit and retention days the configs give, under the names this screen reads.
private fun FeatureFlags.maxDownloads() = getDownloadsLimit()
/**
 * Both extensions forward to FeatureFlags getters, so the empty-state text and the retention check
 * read the same values.
 */
private fun FeatureFlags.retentionDays() = getDownloadsExpirationDays()
