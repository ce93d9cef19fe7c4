/*
 * Sends a click to one of three HomeFragment handlers, chosen by action: 0, 1, or any other value.
 */
package app.home

import android.view.View
import com.garreno.app.ui.main.home.HomeFragment

class HomeClickListener(val fragment: HomeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.onPrimaryActionClick()
            1 -> HomeFragment.onSecondaryActionClick(fragment)
            else -> HomeFragment.onOtherActionClick(fragment)
        }
    }
}
