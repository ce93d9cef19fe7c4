package app.savedstate

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner

object SavedStateFactory {
    /**
     * Returns null when the bundle has no keys, and also when building the extras throws, such as
     * when the owner is not a SavedStateRegistryOwner.
     */
    fun createExtras(
        savedStateBundle: Bundle,
        savedStateRegistryOwner: ViewModelStoreOwner
    ): CreationExtras? =  if(savedStateBundle.keySet().isEmpty() == false) {
        try {
            MutableCreationExtras().apply {
                set(DEFAULT_ARGS_KEY, savedStateBundle)
                set(VIEW_MODEL_STORE_OWNER_KEY,
                    savedStateRegistryOwner
                )
                set(
                    SAVED_STATE_REGISTRY_OWNER_KEY,
                    savedStateRegistryOwner as SavedStateRegistryOwner
                )
            }
        } catch (exception: Throwable) {
            null
        }
    } else null
}
