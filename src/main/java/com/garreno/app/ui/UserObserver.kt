/*
 * Reacts to user Resource updates. On success with a user present, it saves the user in the
 * activity's session repository, tracks purchase flags and opens the survey URL. Errors are only
 * logged.
 */
package com.garreno.app.ui

import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.persistence.model.User
import timber.log.Timber
class UserObserver(private val activity: MainActivity) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        // Values that are not a Resource fail this cast with ClassCastException.
        if ((t as Resource<*>).status == Resource.Status.SUCCESS) {
            if (Timber.treeCount() > 0) Timber.d("user success")
            val user = t.consumeData() as User?
            if (user != null) {
                activity.sessionRepository.updateUser(user)
                activity.trackPurchase(user.flags)
                activity.openLink(user.survey_url)
                if (Timber.treeCount() > 0) Timber.d("user updated $user")
            }
        } else if (t.status == Resource.Status.ERROR) {
            if (Timber.treeCount() > 0) Timber.d("user error")
        }
    }
}
