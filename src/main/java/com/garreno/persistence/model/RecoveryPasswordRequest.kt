/*
 * Carries nullable email, cpf and phone_number for a password recovery request, each null by
 * default.
 */
package com.garreno.persistence.model

data class RecoveryPasswordRequest(
    var email:String? = null,
    var cpf:String? = null,
    var phone_number:String? = null
)
