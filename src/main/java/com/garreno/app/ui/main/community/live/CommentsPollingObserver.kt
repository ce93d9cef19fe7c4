/*
 * Forwards each SUCCESS polling result with non-null data to `LiveFragment.onCommentsPolled`, and
 * ignores loading, error and data-less results.
 */
package com.garreno.app.ui.main.community.live

import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.persistence.model.CommentsPollingData

internal class CommentsPollingObserver(private val fragment: LiveFragment) : Observer<Resource<CommentsPollingData>> {
    override fun onChanged(t: Resource<CommentsPollingData>) {
        if (t.status == Resource.Status.SUCCESS) {
            t.data?.let { data ->
                fragment.onCommentsPolled(data)
            }
        }
    }
}
