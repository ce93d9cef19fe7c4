/*
 * Collects registration fields; every property is nullable and defaults to null, so a no-argument
 * instance can be built and filled in field by field.
 */
package com.garreno.persistence.model

data class RegisterRequest (

    var name:String? = null,
    var email:String?= null,
    var image:String? = null,
    var phonenumber:String? = null,
    var terms_accepted:Boolean? = null,
    var terms_check_accepted:Boolean? = null,
    var password:String? = null,
    var voucher:String? = null
)
