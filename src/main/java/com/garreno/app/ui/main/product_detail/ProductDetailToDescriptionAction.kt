/*
 * Navigation directions from product detail to product description, carrying one Product as the
 * "product" argument. The Bundle is built when arguments is read, choosing Parcelable or
 * Serializable at runtime. Equality, hashing and text form depend only on the product.
 */
package com.garreno.app.ui.main.product_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Product
import java.io.Serializable

class ProductDetailToDescriptionAction(
    private val product: Product
) : NavDirections {
    override val actionId: Int = R.id.action_product_detail_fragment_to_product_description_fragment

    /**
     * A new Bundle is built on every read. The "product" key must match the argument name the
     * destination reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a Product implementing both is stored
            // as Parcelable. Implementing neither throws here, not at construction.
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                result.putParcelable("product", product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                result.putSerializable("product", product as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Product::class.java.name + " must implement Parcelable or Serializable or must" + " be an Enum."
                )
            }
            return result
        }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` == null || javaClass != `object`.javaClass) {
            return false
        }
        val that = `object` as ProductDetailToDescriptionAction
        // Two actions with equal products are equal, matching hashCode below.
        if (product != that.product) return false
        return true
    }

    override fun hashCode(): Int {
        return product.hashCode()
    }

    override fun toString(): String {
        return ("ActionProductDetailFragmentToProductDescriptionFragment(" + "product="
                + product + ")")
    }
}
