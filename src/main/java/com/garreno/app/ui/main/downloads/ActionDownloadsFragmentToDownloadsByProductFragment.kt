/*
 * Carries one DownloadsByProduct as the argument of the navigation action from the downloads
 * screen to the per-product screen. The navigation controller reads actionId to pick the action
 * and arguments to fill the destination's Bundle, and two instances are equal when their products
 * are equal.
 */
package com.garreno.app.ui.main.downloads

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.garreno.app.R
import com.garreno.persistence.model.DownloadsByProduct
import java.io.Serializable

public class ActionDownloadsFragmentToDownloadsByProductFragment(
  public val downloadsByProduct: DownloadsByProduct,
) : NavDirections {
  public override val actionId: Int = R.id.action_downloads_fragment_to_downloadsByProductFragment

  public override val arguments: Bundle
    @SuppressLint("RestrictedApi")
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored with
      // putParcelable. A type implementing neither makes reading arguments throw, while building
      // the instance still succeeds.
      if (Parcelable::class.java.isAssignableFrom(DownloadsByProduct::class.java)) {
        result.putParcelable("downloadsByProduct", this.downloadsByProduct as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DownloadsByProduct::class.java)) {
        result.putSerializable("downloadsByProduct", this.downloadsByProduct as Serializable)
      } else {
        throw UnsupportedOperationException("${DownloadsByProduct::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionDownloadsFragmentToDownloadsByProductFragment

    if (downloadsByProduct != other.downloadsByProduct) return false

    return true
  }

  /**
   * Hashes only the product, matching equals, which compares nothing else.
   */
  public override fun hashCode(): Int {
    return downloadsByProduct.hashCode()
  }

  public override fun toString(): String {
    return "ActionDownloadsFragmentToDownloadsByProductFragment(downloadsByProduct=$downloadsByProduct)"
  }
}
