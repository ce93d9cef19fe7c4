package app.savedstate

import android.os.Bundle
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.T_2
import i1.d_2
import x1.b_2

object SavedStateFactory {
    /**
     * Returns null when the bundle has no keys, and also when building the extras throws, such as
     * when the owner is not a b_2.
     */
    fun createExtras(
        savedStateBundle: Bundle,
        savedStateRegistryOwner: T_2
    ): i1.a_2? =  if(savedStateBundle.keySet().isEmpty() == false) {
        try {
            d_2(0).apply {
                b().put(SavedStateHandleSupport.c, savedStateBundle)
                b().put(SavedStateHandleSupport.b,
                    savedStateRegistryOwner
                )
                b().put(
                    SavedStateHandleSupport.a,
                    savedStateRegistryOwner as b_2
                )
            }
        } catch (exception: Throwable) {
            null
        }
    } else null
}
