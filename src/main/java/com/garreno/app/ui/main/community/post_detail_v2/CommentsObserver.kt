/*
 * Feeds paged comment results into PostDetailFragmentV2's list. A LOADING status appends a loading
 * row, and SUCCESS appends the received page. ERROR removes the loading row and shows a red
 * snackbar over loadingLayout.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar

internal class CommentsObserver(
    private val fragment: PostDetailFragmentV2,
) : Observer<Resource<ArrayList<PostComment>>> {

    override fun onChanged(resource: Resource<ArrayList<PostComment>>) {
        when(resource.status) {
            Resource.Status.SUCCESS -> {
                // Null data returns with no change to the list.
                val comments = resource.consumeData() ?: return
                fragment.appendCommentsPage(comments)
            }
            Resource.Status.ERROR -> {
                // This removes the row added under LOADING, so a failed page leaves no spinner in
                // the list.
                fragment.removeLoadingItem()
                val binding = fragment.binding
                val snackbar = Snackbar.make(
                    binding.loadingLayout,
                    "Não foi possível carregar os comentários",
                    Snackbar.LENGTH_SHORT,
                ).apply {
                    view.setBackgroundColor(ContextCompat.getColor(binding.loadingLayout.context, R.color.red))
                }
                snackbar.show()
            }
            Resource.Status.LOADING -> {
                fragment.appendLoadingItem()
                fragment.viewModel.loading.value = false
            }
            else -> { /* Do nothing */ }
        }
    }

}
