/*
 * Reacts to the product detail Resource stream by toggling the error, loading and progress views
 * on the fragment's binding. On success with non-null data, it hands the Product to
 * ProductDetailFragment.getProductDownloadsAndSetData in a coroutine. SUCCESS leaves the
 * visibilities as they were.
 */
package com.garreno.app.ui.main.product_detail

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Product
import kotlinx.coroutines.launch

class ProductDetailObserver constructor(
    private val fragment: ProductDetailFragment
) : Observer<Any?> {

    override fun onChanged(resource: Any?) {
        // Only Resource values are expected; any other value, or null, makes this cast throw.
        resource as Resource<*>

        when (resource.status) {
            Resource.Status.ERROR -> {
                fragment.binding.errorContainer.root.visibility = View.VISIBLE
                fragment.binding.loadingView.root.visibility = View.GONE
                // On error only the error container stays visible.
                fragment.binding.fragmentProgressIndicator.root.visibility = View.GONE

            }
            Resource.Status.LOADING -> {
                fragment.binding.errorContainer.root.visibility = View.GONE
                fragment.binding.loadingView.root.visibility = View.VISIBLE
                fragment.binding.fragmentProgressIndicator.root.visibility = View.GONE
            }
            Resource.Status.SUCCESS -> {
                val currentData = resource.consumeData() as Product?
                if (currentData != null) {
                    // The view lifecycle scope cancels this work when the fragment's view is
                    // destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        ProductDetailFragment.getProductDownloadsAndSetData(fragment, currentData)
                    }
                }
            }
        }

    }
}
