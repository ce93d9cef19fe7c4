// Stand-in for the Facebook SDK's app-event logger (ads and analytics service, not rebuilt here).
// Events are kept in memory for the life of the process; nothing is sent anywhere.
package com.facebook.appevents

import android.app.Application
import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {

    fun logEvent(eventName: String, parameters: Bundle?) = logEvent(eventName, 0.0, parameters)

    fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle?) {
        events.add(eventName to valueToSum)
    }

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, parameters: Bundle?) {
        events.add("purchase ${currency.currencyCode}" to purchaseAmount.toDouble())
    }

    companion object {
        /** Every event logged so far, as (name, value). */
        @JvmStatic
        val events: MutableList<Pair<String, Double>> = mutableListOf()

        @JvmStatic
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()

        @JvmStatic
        fun activateApp(application: Application) {
            events.add("activate_app" to 0.0)
        }
    }
}
