/*
 * Reads the "scroll_state_bundle" sub-bundle from saved state and records every key in it. Each
 * non-null Parcelable is stored under its key; if there is no saved state, both collections stay
 * empty.
 */
package app.recycler

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

class ScrollStateRestorer(savedInstanceState: Bundle?) {

	private val idsOnSavedState = mutableSetOf<String>()
	private val restoredStates = hashMapOf<String, Parcelable?>()

	init {
		savedInstanceState?.getBundle("scroll_state_bundle")?.let {
			for (key in it.keySet()) {
				idsOnSavedState.add(key)
				// API 33 and later use the typed getter; older versions fall back to the untyped
				// one.
				val parcelable =
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
						key,
						Parcelable::class.java
					)
					else it.getParcelable<Parcelable>(key) as? Parcelable
				parcelable?.let { restoredStates[key] = it }
			}
		}
	}
}
