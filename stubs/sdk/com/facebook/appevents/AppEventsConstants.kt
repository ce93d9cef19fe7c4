// Stand-in for the Facebook SDK's event and parameter names (ads and analytics service, not rebuilt here).
package com.facebook.appevents

/**
 * The real SDK's values carry an fb_ prefix, so these names differ from the SDK's own.
 */
object AppEventsConstants {
    const val EVENT_NAME_COMPLETED_REGISTRATION = "completed_registration"
    const val EVENT_NAME_ADDED_TO_CART = "added_to_cart"
    const val EVENT_NAME_INITIATED_CHECKOUT = "initiated_checkout"
    const val EVENT_NAME_ADDED_PAYMENT_INFO = "added_payment_info"
    const val EVENT_NAME_VIEWED_CONTENT = "viewed_content"
    const val EVENT_PARAM_REGISTRATION_METHOD = "registration_method"
    const val EVENT_PARAM_CURRENCY = "currency"
    const val EVENT_PARAM_CONTENT_TYPE = "content_type"
    const val EVENT_PARAM_CONTENT_ID = "content_id"
    const val EVENT_PARAM_NUM_ITEMS = "num_items"
    const val EVENT_PARAM_PAYMENT_INFO_AVAILABLE = "payment_info_available"
    const val EVENT_PARAM_SUCCESS = "success"
}
