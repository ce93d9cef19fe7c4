package com.garreno.persistence.model

/**
 * An entry of the notifications list; read_at is null while unread, url an optional deep link.
 */
data class Notification(
    var id: Int? = null,
    var title: String? = null,
    var message: String? = null,
    var image: String? = null,
    var ago: String? = null,
    var read_at: String? = null,
    var url: String? = null
)
