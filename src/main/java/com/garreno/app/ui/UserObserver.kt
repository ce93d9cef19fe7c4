package com.garreno.app.ui

import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.persistence.model.User
import logging.Logger

class UserObserver(private val activity: MainActivity) :
    Observer<Any> {
    override fun onChanged(t: Any) {
        // A value that is not a Resource throws ClassCastException here; statuses other than
        // SUCCESS and ERROR are ignored.
        if ((t as Resource<*>).status == Resource.Status.SUCCESS) {
            if (Logger.level() > 0) Logger.log("user success")
            val user = t.consumeData() as User?
            if (user != null) {
                activity.sessionRepository.saveUser(user)
                MainActivity.trackPurchase(activity, user.flags)
                MainActivity.openLink(activity, user.survey_url)
                if (Logger.level() > 0) Logger.log("user updated $user")
            }
        } else if (t.status == Resource.Status.ERROR) {
            if (Logger.level() > 0) Logger.log("user error")
        }
    }
}
