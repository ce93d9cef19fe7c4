/*
 * Builds the navigation action that leaves the search screen for the product detail screen,
 * carrying a required product and an optional lesson. Callers go through SearchFragmentDirections,
 * which creates a private NavDirections value. Each read of its arguments builds a new Bundle. The
 * Bundle stores each model as Parcelable or Serializable, chosen by checking the model's class at
 * runtime.
 */
package com.garreno.app.ui.main.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import java.io.Serializable

private data class ActionSearchFragmentToProductDetailFragment(
    private val product: Product,
    private val lesson: Lesson?,
) : NavDirections {
    /**
     * The destination id is fixed, so every instance navigates along the same graph action and
     * differs only in its arguments.
     */
    override val actionId: Int = R.id.actionSearchFragmentToProductDetailFragment

    override val arguments: Bundle
        get() {
            var result = Bundle()
            // Parcelable is checked first, so a class that implements both interfaces is stored as
            // Parcelable. A product class that implements neither makes every read of arguments
            // throw.
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                result.putParcelable("product", this@ActionSearchFragmentToProductDetailFragment.product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                result.putSerializable("product",
                    this@ActionSearchFragmentToProductDetailFragment.product as Serializable)
            } else {
                throw UnsupportedOperationException(Product::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike product, a lesson class that implements neither interface throws nothing: the
            // "lesson" key is simply left out. A null lesson is still written under the key, as a
            // null value.
            if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putParcelable("lesson", this@ActionSearchFragmentToProductDetailFragment.lesson as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
                result.putSerializable("lesson",
                    this@ActionSearchFragmentToProductDetailFragment.lesson as Serializable?)
            }
            return result
        }
}

/** The ways out of the search screen. */
object SearchFragmentDirections {
    /**
     * Lesson defaults to null, so a call with only a product yields a Bundle whose "lesson" entry
     * is null.
     */
    fun actionSearchFragmentToProductDetailFragment(product: Product, lesson: Lesson? = null): NavDirections =
        ActionSearchFragmentToProductDetailFragment(product, lesson)
}
