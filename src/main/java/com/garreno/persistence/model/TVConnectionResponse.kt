/*
 * Holds a TV connection reply; every field is nullable and defaults to null.
 */
package com.garreno.persistence.model

data class TVConnectionResponse (
    var con:Boolean? = null,
    var file:String? = null,
    var ipmobi:String? = null,
    var iptv:String? = null,
    var sta:String? = null,
    var yid:String? = null
)
