/*
 * Sends app events to both the Facebook App Events SDK and Firebase Analytics, building a separate
 * Bundle for each because the two use different parameter keys, and sets the Crashlytics user.
 * Each instance wraps two loggers created once from the given context and reused by every log
 * call. The companion keeps one process-wide reference that callers set with setInstance and read
 * with getInstance. Every event built here carries origin = app, and amounts are tagged with the
 * currency BRL.
 */
package app.support2

import android.content.Context
import android.os.Bundle
import com.garreno.persistence.model.User
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.math.BigDecimal
import java.util.Currency

class AnalyticsLogger(
    context: Context,
) {
    private val facebookLogger = AppEventsLogger.newLogger(context)
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    companion object {
        // Shared holder with no locking. getInstance returns null until setInstance runs, and
        // setInstance(null) clears it again, so callers must handle null.
        private var instance: AnalyticsLogger? = null

        fun getInstance() = instance

        fun setInstance(analyticsLogger: AnalyticsLogger?) {
            instance = analyticsLogger
        }

        // Static, so it can run before any instance exists. A null user resets the id and both
        // custom keys to empty strings, so later crash reports are no longer tied to the previous
        // user.
        fun setCrashlyticsUser(user: User?) {
            if (user != null) {
                FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
                FirebaseCrashlytics.getInstance().setCustomKey("email", user.email.toString())
                FirebaseCrashlytics.getInstance().setCustomKey("name", user.name.toString())
            } else {
                FirebaseCrashlytics.getInstance().setUserId("")
                FirebaseCrashlytics.getInstance().setCustomKey("email", "")
                FirebaseCrashlytics.getInstance().setCustomKey("name", "")
            }
        }
    }

    fun logRegistration() {
        val bundleFacebook = Bundle()
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "email")
        bundleFacebook.putString("origin", "app")
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "BRL")
        // Registration has no monetary amount, so the value sum is 0.0. The method is reported as
        // email to Facebook but as Android to Firebase.
        facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, 0.toDouble(), bundleFacebook)

        val bundleFirebase = Bundle()
        bundleFirebase.putString("origin", "app")
        bundleFirebase.putString("method", "Android")
        firebaseAnalytics.logEvent("sign_up", bundleFirebase)
    }

    fun logLogin() {
        val bundleFirebase = Bundle()
        bundleFirebase.putString("origin", "app")
        bundleFirebase.putString("method", "Android")
        firebaseAnalytics.logEvent("login", bundleFirebase)
    }

    /**
     * One call also records checkout start and payment info on both services, so each call
     * produces three Facebook events and three Firebase events. A null category is put into the
     * bundles as a null string entry.
     */
    fun logAddToCart(productId: String, value: Double, category: String?) {
        val bundleFacebook = Bundle()
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, category)
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId)
        bundleFacebook.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1)
        bundleFacebook.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0)
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "BRL")
        bundleFacebook.putString("origin", "app")
        facebookLogger.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
            value,
            bundleFacebook,
        )

        // Reuses the add-to-cart bundle and value, so checkout is reported with the same product,
        // item count 1 and payment-info flag 0.
        facebookLogger.logEvent(
            AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
            value,
            bundleFacebook,
        )

        // Payment info gets its own bundle with only success = 1 and origin, and no value sum.
        val bundleFacebookAddInfo = Bundle()
        bundleFacebookAddInfo.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1)
        bundleFacebookAddInfo.putString("origin", "app")
        facebookLogger.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO,
            bundleFacebookAddInfo,
        )

        val bundleFirebase = Bundle()
        bundleFirebase.putString("currency", "BRL")
        bundleFirebase.putDouble("value", value)
        bundleFirebase.putString("origin", "app")
        bundleFirebase.putString("content_type", category)
        bundleFirebase.putString("content_id", productId)

        // The same bundle is sent under all three event names, so each carries identical value,
        // currency and content fields.
        firebaseAnalytics.logEvent("add_to_cart", bundleFirebase)
        firebaseAnalytics.logEvent("begin_checkout", bundleFirebase)
        firebaseAnalytics.logEvent("add_payment_info", bundleFirebase)
    }

    fun logPurchase(productId: String?, value: Double, category: String?) {
        val bundleFacebook = Bundle()
        bundleFacebook.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1)
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, category)
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId)
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "BRL")
        bundleFacebook.putString("origin", "app")
        // Facebook's purchase call needs a BigDecimal and a Currency. BigDecimal.valueOf goes
        // through the double's string form, so 19.9 stays 19.9 rather than a long binary
        // expansion. Unlike the other methods, productId may be null here.
        facebookLogger.logPurchase(
            BigDecimal.valueOf(value),
            Currency.getInstance("BRL"),
            bundleFacebook
        )

        val bundleFirebase = Bundle()
        bundleFirebase.putString("currency", "BRL")
        bundleFirebase.putDouble("value", value)
        bundleFirebase.putString("origin", "app")
        bundleFirebase.putString("content_type", category)
        bundleFirebase.putString("content_id", productId)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundleFirebase)
    }

    fun logViewItem(productId: String, category: String?) {
        val bundleFacebook = Bundle()
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, category)
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId)
        bundleFacebook.putString("origin", "app")
        facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundleFacebook)

        val bundleFirebase = Bundle()
        bundleFirebase.putString("content_type", category)
        bundleFirebase.putString("content_id", productId)
        bundleFirebase.putString("origin", "app")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundleFirebase)
    }
}
