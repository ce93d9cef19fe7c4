package com.garreno.app.ui.main.profile.my_subscriptions

import android.os.Bundle
import android.os.Parcelable
import com.garreno.app.R
import com.garreno.persistence.model.Subscription
import java.io.Serializable
import androidx.navigation.NavDirections

data class SubscriptionDetailAction(
    val subscription: Subscription
) : NavDirections {
    /**
     * Sends the subscriptions list to the detail screen in the navigation graph.
     */
    override val actionId: Int = R.id.action_mySubscriptionsFragment_to_subscriptionDetailFragment

    fun a(): Int = actionId

    /**
     * Parcelable is tried before Serializable. If Subscription is neither, the exception is thrown
     * each time the bundle is built.
     */
    override val arguments: Bundle get() =
        Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
                // "subscription" is the argument key the destination reads.
                putParcelable("subscription", subscription as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                putSerializable("subscription", subscription as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun toString(): String =
        "ActionMySubscriptionsFragmentToSubscriptionDetailFragment(subscription=$subscription)"
}
