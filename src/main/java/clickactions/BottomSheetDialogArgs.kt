/*
 * Holds the navigation argument for a bottom sheet dialog and rebuilds it from a Bundle.
 * fromBundle sets the bundle's class loader before reading, requires a "request" key, reads it
 * with a cast, and throws IllegalArgumentException when the stored value is null.
 */
package clickactions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.BottomSheetDialogRequest
import java.io.Serializable

data class BottomSheetDialogArgs(
    val request: BottomSheetDialogRequest
) : NavArgs {

    override fun toString(): String = "BottomSheetDialogFragmentArgs(request=$request)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetDialogArgs {
            // Checks that the "request" argument is present in the bundle.
            bundle.classLoader = BottomSheetDialogArgs::class.java.classLoader
            if (!bundle.containsKey("request")) {
                throw IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue")
            }

            // Both supported branches read the same key with the same cast, and the else branch
            // throws only if the type implements neither interface. The key's presence is checked
            // above, so a null here means the key was stored with a null value.
            val request = when {
                Parcelable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java) ->
                    bundle.get("request") as BottomSheetDialogRequest?
                Serializable::class.java.isAssignableFrom(BottomSheetDialogRequest::class.java) ->
                    bundle.get("request") as BottomSheetDialogRequest?
                else -> throw UnsupportedOperationException(
                    "${BottomSheetDialogRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            } ?: throw IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.")

            return BottomSheetDialogArgs(request)
        }
    }
}
