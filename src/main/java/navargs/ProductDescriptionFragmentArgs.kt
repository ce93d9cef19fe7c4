/*
 * Rebuilds the product description screen's arguments from a Bundle and requires a non-null
 * product.
 */
package navargs

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Product

/** Arguments of the product's "Sobre" screen, written under "product" by ProductDetailToDescriptionAction. */
data class ProductDescriptionFragmentArgs(val product: Product) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDescriptionFragmentArgs {
            bundle.classLoader = ProductDescriptionFragmentArgs::class.java.classLoader
            // On API 33 and up the type-checked getParcelable is used; older versions fall back to
            // the untyped, deprecated overload.
            val product = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("product", Product::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("product")
            }
            // Absent key and null value are not told apart: both throw the same
            // IllegalArgumentException.
            return ProductDescriptionFragmentArgs(
                product ?: throw IllegalArgumentException("Required argument \"product\" is missing or null")
            )
        }
    }
}
