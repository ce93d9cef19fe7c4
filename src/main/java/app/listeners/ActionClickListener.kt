/*
 * Wraps a lambda as a click listener; each click runs the action once, whatever the kind value or
 * the clicked view.
 */
package app.listeners

import android.view.View

class ActionClickListener(val kind: Int, val action: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                action.invoke()
            }

            else -> {
                action.invoke()
            }
        }

    }

}
