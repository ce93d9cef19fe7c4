/*
 * Applies a refreshed post from the server. Success stores the post on the fragment, removes the
 * adapter's loading item, shows a copy of the post and broadcasts it to local receivers registered
 * for POST_HAS_BEEN_UPDATED. ERROR only removes the loading item, and LOADING does nothing.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garreno.app.api.Resource
import com.garreno.persistence.model.Post

class PostDetailObserver6(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as Resource<*>
        when (it.status) {
            Resource.Status.SUCCESS -> {
                // Null data returns before anything changes, so the loading item stays.
                val updatedPostFromServer: Post = it.consumeData() as Post? ?: return
                fragment.post = updatedPostFromServer
                
                val postAdapter = fragment.postAdapter
                postAdapter?.clearLoadingPost()

                postAdapter?.submitList(
                    listOf<Post?>(fragment.post?.copy())
                )

                val broadcastIntent = Intent("POST_HAS_BEEN_UPDATED")
                // putExtra accepts the Post here only as a Parcelable or Serializable.
                broadcastIntent.putExtra("BR_POST_TO_UPDATE", updatedPostFromServer)
                LocalBroadcastManager.getInstance(
                    fragment.requireContext()
                ).sendBroadcast(broadcastIntent)

            }
            Resource.Status.ERROR -> {
                fragment.postAdapter?.clearLoadingPost()
            }

            else -> {

            }
        }
    }
}
