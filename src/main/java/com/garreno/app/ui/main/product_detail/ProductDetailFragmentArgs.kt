package com.garreno.app.ui.main.product_detail

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product

/**
 * Arguments of the product detail: the product, and a lesson to open at once, written under
 * "product" and "lesson" by the home and search actions.
 */
data class ProductDetailFragmentArgs(val product: Product, val lesson: Lesson? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            val product: Product?
            val lesson: Lesson?
            if (Build.VERSION.SDK_INT >= 33) {
                product = bundle.getParcelable("product", Product::class.java)
                lesson = bundle.getParcelable("lesson", Lesson::class.java)
            } else {
                @Suppress("DEPRECATION")
                product = bundle.getParcelable("product")
                @Suppress("DEPRECATION")
                lesson = bundle.getParcelable("lesson")
            }
            return ProductDetailFragmentArgs(
                product ?: throw IllegalArgumentException("Required argument \"product\" is missing or null"),
                lesson
            )
        }
    }
}
