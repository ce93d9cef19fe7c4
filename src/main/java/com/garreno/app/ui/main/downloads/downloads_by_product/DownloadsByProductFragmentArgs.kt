/*
 * Rebuilds the downloads-by-product arguments from a navigation Bundle, and fails when the product
 * is absent.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.garreno.persistence.model.DownloadsByProduct

/**
 * Arguments of the downloads of one product, written under "downloadsByProduct" by
 * ActionDownloadsFragmentToDownloadsByProductFragment.
 */
data class DownloadsByProductFragmentArgs(val downloadsByProduct: DownloadsByProduct) : NavArgs {

    /** The product whose downloads the screen lists. */
    fun param(): DownloadsByProduct = downloadsByProduct

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadsByProductFragmentArgs {
            // The class loader is set so the bundle can unmarshal the Parcelable.
            bundle.classLoader = DownloadsByProductFragmentArgs::class.java.classLoader
            // From API 33 the typed getParcelable is used; earlier versions use the deprecated
            // untyped one.
            val value = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("downloadsByProduct", DownloadsByProduct::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("downloadsByProduct")
            }
            // A missing or null product throws IllegalArgumentException.
            return DownloadsByProductFragmentArgs(
                value ?: throw IllegalArgumentException("Required argument \"downloadsByProduct\" is missing or null")
            )
        }
    }
}
