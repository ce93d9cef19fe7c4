package com.garreno.persistence.model

/**
 * The app's settings from GET app/home: links (terms, privacy, faq), contact, feature switches.
 */
data class Configs(
    var features: Features? = null,
    var terms: String? = null,
    var privacy: String? = null,
    var faq: String? = null,
    var faq_tv: String? = null,
    var whatsapp: String? = null,
    var whatsapp_msg: String? = null,
    var email_contact: String? = null,
    var register: Boolean? = null,
    var clientname: String? = null,
    var urlcalendar: String? = null,
    var url_signature: String? = null,
    var cast_url: String? = null,
    var prevent_screen_recording: Boolean? = null,
    var no_access_img: String? = null,
    var gamification: Boolean? = null,
    var button_seen: Boolean? = null,
    var automatic_next_lesson: Boolean? = null
)
