/*
 * Turns each emitted comments-page Resource into fragment updates. A success appends the page to
 * the comment list, adding the comments header first when the page has items. A loading status
 * clears the view model's loading flag, and an error shows a short red snackbar on the fragment's
 * loading layout.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
class CommentListObserver(private val fragment: PostDetailFragmentV2) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>) {
        when (resource!!.status) {
            Resource.Status.SUCCESS -> {
                // A null payload ends the call, so nothing is appended and no header is added.
                @Suppress("NAME_SHADOWING") val data = resource.consumeData() as ArrayList<PostComment>? ?: return
                if (data.isNotEmpty())
                    fragment.addCommentsHeader()

                fragment.appendCommentsPage(data)


                if (Timber.treeCount() > 0){
                    Timber.d("total comments = ${fragment.commentAdapter?.itemCount.toString()}")
                }
            }
            Resource.Status.LOADING -> {
                // CommentsScrollListener asks for another page only while this flag is true, so
                // clearing it blocks further page requests.
                fragment.viewModel.loading.value = false
            }
            Resource.Status.ERROR -> {
                val parent: FrameLayout = fragment.binding.loadingLayout
                Snackbar.make(parent, "Não foi possível carregar os comentários", Snackbar.LENGTH_SHORT).apply {
                    this.view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.errorColor))
                }.show()

            }
            else -> {}
        }
    }
}
