/*
 * Describes a navigation action from the home screen to product detail. It carries a required
 * product and an optional lesson, and packs them into a Bundle under the keys "product" and
 * "lesson" whenever the navigation component reads its arguments.
 */
package com.garreno.app.ui.main.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import java.io.Serializable

data class ActionHomeFragmentToProductDetailFragment(private val `product`: Product, private val
    lesson: Lesson?) : NavDirections {
  override val actionId: Int = R.id.action_home_fragment_to_product_detail_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is made on the declared class, not on the instance, so every read of arguments
      // takes the same branch. A Product type that is neither Parcelable nor Serializable fails
      // here, at navigation time.
      if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
        result.putParcelable("product", this.product as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
        result.putSerializable("product", this.product as Serializable)
      } else {
        throw UnsupportedOperationException(Product::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike product, a Lesson type that fits neither interface is silently left out. A null
      // lesson is stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(Lesson::class.java)) {
        result.putParcelable("lesson", this.lesson as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
        result.putSerializable("lesson", this.lesson as Serializable?)
      }
      return result
    }
}
