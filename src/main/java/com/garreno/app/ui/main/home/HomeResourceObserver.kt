/*
 * Turns each home Resource emission into overlay state on the fragment. Success shows the Home and
 * hides the loading and error views, loading shows the spinner only when no Home is cached, and
 * error shows the error view. It reads the fragment's binding and viewModel directly, so both must
 * be set up before observing starts.
 */
package com.garreno.app.ui.main.home

import android.view.View
import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.app.api.Resource.Status
import com.garreno.persistence.model.Home

internal class HomeResourceObserver(private val fragment: HomeFragment) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                (resource.consumeData() as Home?)?.let {
                    fragment.binding.errorLayout.root.visibility = View.GONE
                    fragment.showHome(it)
                    // The loading view stays up until showHome has returned.
                    fragment.binding.loadingLayout.root.visibility = View.GONE
                }
            }

            Status.LOADING -> {
                // A refresh over content that is already shown keeps that content visible.
                fragment.binding.loadingLayout.root.visibility =
                    if (fragment.viewModel.home == null) View.VISIBLE else View.GONE
                fragment.binding.errorLayout.root.visibility = View.GONE
                fragment.binding.emptyLayout.root.visibility = View.GONE
            }

            Status.ERROR -> {
                // A null error leaves the overlays as they were.
                if (resource.consumeError() == null) return
                fragment.binding.loadingLayout.root.visibility = View.GONE
                fragment.binding.errorLayout.root.visibility = View.VISIBLE
                fragment.binding.emptyLayout.root.visibility = View.GONE
            }
        }
    }
}
