package app.settings.links

import android.view.View
import app.utils.ActivityUtils
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.persistence.model.Configs

class SettingsLinkClickListener(val configs: Configs?, val fragment: SettingsFragment, val type: Int) : View.OnClickListener
 {
    // Type 0 opens the privacy link; any other value opens faq_tv. A null config or link does
    // nothing.
    override fun onClick(view: View?) { when(type) {

            0 -> configs?.privacy?.let { ActivityUtils.openLink(
                    fragment.requireActivity(),
                    it
            ) }
            else -> configs?.faq_tv?.let { ActivityUtils.openLink(fragment.requireActivity(),it) }

        }}
}
