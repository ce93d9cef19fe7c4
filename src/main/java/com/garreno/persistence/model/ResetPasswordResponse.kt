package com.garreno.persistence.model

/**
 * Reset password response model
 * @param appuser [User]
 * @param msg [String]
 *
 */

data class ResetPasswordResponse(
    var appuser: User? = null,
    var msg: String? = null
)
