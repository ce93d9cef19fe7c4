/*
 * Opens a settings link through MainActivity: type 0 opens the privacy link and any other type the
 * faq_tv link; null configs or a null link does nothing.
 */
package app.settings.links

import android.view.View
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.persistence.model.Configs

class SettingsLinkClickListener(val configs: Configs?, val fragment: SettingsFragment, val type: Int) : View.OnClickListener
 {
    override fun onClick(view: View?) { when(type) {

            0 -> configs?.privacy?.let { (fragment.requireActivity() as MainActivity).openLink(
                    it
            ) }
            else -> configs?.faq_tv?.let { (fragment.requireActivity() as MainActivity).openLink(it) }

        }}
}
