/*
 * Runs a deferred HomeFragment step: action 0 runs the pending action, and any other value clears
 * the state holder with null.
 */
package app.home

import com.garreno.app.ui.main.home.HomeFragment

class HomeDeferredRunnable(val fragment: HomeFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> HomeFragment.runPendingAction(fragment)
            else -> fragment.stateHolder().update(null)
        }
    }
}
