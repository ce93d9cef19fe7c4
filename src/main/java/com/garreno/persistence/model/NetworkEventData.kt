package com.garreno.persistence.model

/**
 * A network event for the activity. contentIfNotHandled gives the message once, then null.
 */
class NetworkEventData(
    val status: Int,
    val message: String? = null
) {
    private var handled = false

    val contentIfNotHandled: String?
        get() = if (handled) null else {
            handled = true
            message
        }
}
