/*
 * Shows the products the user has bought, one row each with name, purchase date, end of access and
 * image. The view model's purchases LiveData drives the screen: each Resource toggles the loading,
 * error and empty layouts and, on success, hands its data to a ListAdapter that diffs products by
 * id. In this fragment a refresh starts only from onResume or the retry button, and onViewCreated
 * runs before onResume, so the observer is in place before the first request.
 */
package com.garreno.app.ui.main.my_purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.MediaUtils
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentMyPurchasesBinding
import com.garreno.app.databinding.ItemPurchaseBinding
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import com.garreno.persistence.model.Product
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * "Minhas compras": the products the user bought, with the purchase date and the end of access.
 * Reloaded on every resume; the retry button of the error state reloads too.
 */
class MyPurchasesFragment : BaseFragment() {

    private val viewModel: MyPurchasesViewModel by viewModel()
    /**
     * Created with the fragment rather than the view, so it keeps its last list when the view is
     * recreated; each new view reattaches it.
     */
    private val adapter = PurchasesAdapter()

    /**
     * The cast throws if viewBinding is still null, so read this only after onCreateView has
     * assigned it.
     */
    val binding: FragmentMyPurchasesBinding
        get() = viewBinding as FragmentMyPurchasesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forward on enter and backward on return, so the screen slides back the way it came; both
        // last 300 ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { duration = 300 }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { duration = 300 }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentMyPurchasesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBar.toolbar, "Minhas compras")
        binding.emptyLayout.title.text = "Nenhuma compra encontrada"
        binding.emptyLayout.description.text = "Os produtos que você comprar aparecerão aqui."
        binding.emptyLayout.image.setImageResource(R.drawable.ic_no_content)
        binding.recyclerView.adapter = adapter

        // Bound to viewLifecycleOwner, so the observer goes away with the view.
        viewModel.purchases.observe(viewLifecycleOwner) { resource ->
            binding.loadingLayout.root.isVisible = resource.status == Resource.Status.LOADING
            binding.errorLayout.root.isVisible = resource.status == Resource.Status.ERROR
            if (resource.status == Resource.Status.SUCCESS) {
                // The data is cast to a nullable product list; a null list clears the adapter.
                @Suppress("UNCHECKED_CAST")
                val products = resource.data as List<Product>?
                adapter.submitList(products)
                // A null or empty result shows the empty layout over the list.
                binding.emptyLayout.root.isVisible = products.isNullOrEmpty()
            } else {
                // While loading or on error the empty layout is hidden, but the list keeps the
                // items it last showed.
                binding.emptyLayout.root.isVisible = false
            }
        }
        binding.errorLayout.retryButton.setOnClickListener { viewModel.refreshPurchases() }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, so the first load starts here.
        viewModel.refreshPurchases()
    }

    /**
     * ListAdapter diffs each new list with ProductDiffCallback and updates only the rows that
     * changed.
     */
    private class PurchasesAdapter : ListAdapter<Product, PurchaseViewHolder>(ProductDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PurchaseViewHolder(ItemPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) = holder.bind(getItem(position))
    }

    private class PurchaseViewHolder(private val binding: ItemPurchaseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(product: Product) {
            binding.productName.text = product.name
            binding.purchasedText.text = product.purchasedAtFormatted?.let { "Comprado em $it" }
            // An empty date leaves the text as "Comprado em " but hides the view.
            binding.purchasedText.isVisible = !product.purchasedAtFormatted.isNullOrEmpty()
            binding.endsText.text = product.endsAtFormatted?.let { "Acesso até $it" }
            binding.endsText.isVisible = !product.endsAtFormatted.isNullOrEmpty()
            // The thumb wins whenever it is non-null; an empty thumb skips the image and shows the
            // placeholder.
            val image = product.thumb ?: product.image
            if (image.isNullOrEmpty()) {
                // Set explicitly, so a recycled row doesn't keep another product's image.
                binding.productImg.setImageResource(R.drawable.placeholder_image_product)
            } else {
                MediaUtils.loadImageUrl(binding.productImg, image, placeHolderImage = R.drawable.placeholder_image_product)
            }
        }
    }

    private class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id
        /**
         * Relies on Product's equals; any difference it sees rebinds the row.
         */
        override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
    }
}
