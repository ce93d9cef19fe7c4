/*
 * Applies a single updated comment from an emitted Resource to the fragment. On success it
 * replaces the matching entry, while loading it clears the view model's loading flag, and on error
 * it consumes the error without showing anything.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.persistence.model.PostComment

class PostCommentObserver(
    private val fragment: PostDetailFragmentV2,
) : Observer<Resource<*>> {

    @Suppress("NAME_SHADOWING")
    override fun onChanged(resource: Resource<*>) {
        when (resource!!.status) {
            Resource.Status.SUCCESS -> {
                // A null payload ends the call without touching the list.
                val data = resource.consumeData() as PostComment? ?: return
                fragment.replaceComment(data)
            }


            Resource.Status.LOADING -> {
                fragment.viewModel.loading.value = false
            }

            Resource.Status.ERROR -> {
                resource.consumeError()
            }
            else -> {}
        }


    }
}
