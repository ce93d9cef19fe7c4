package com.garreno.app.ui.main.product_detail

import androidx.navigation.NavDirections
import com.garreno.persistence.model.Product

/** The ways out of the product detail. */
object ProductDetailFragmentDirections {
    fun actionProductDetailToDescription(product: Product): NavDirections =
        ProductDetailToDescriptionAction(product)
}
