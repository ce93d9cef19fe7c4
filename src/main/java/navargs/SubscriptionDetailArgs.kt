/*
 * Rebuilds the subscription detail's arguments from a Bundle and requires a non-null subscription.
 */
package navargs

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Subscription

/**
 * Arguments of the subscription detail, written under "subscription" by SubscriptionDetailAction.
 */
data class SubscriptionDetailArgs(val subscription: Subscription) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionDetailArgs {
            bundle.classLoader = SubscriptionDetailArgs::class.java.classLoader
            // API 33 added a getParcelable overload that takes the expected class; below that the
            // deprecated untyped call is the only one.
            val value = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("subscription", Subscription::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("subscription")
            }
            // A missing key reads as null, so it fails with the same message as an explicit null.
            return SubscriptionDetailArgs(
                value ?: throw IllegalArgumentException("Required argument \"subscription\" is missing or null")
            )
        }
    }
}
