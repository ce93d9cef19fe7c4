/*
 * Mutable holder for a nullable id, content type and price.
 */
package com.garreno.persistence.model

data class PurchaseContent (
    var id: String? = null,
    var content_type: String? = null,
    var price: Double? = null
)
