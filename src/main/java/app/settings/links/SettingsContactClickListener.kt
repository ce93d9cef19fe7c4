/*
 * Handles a settings click according to the type given at construction: type 0 opens the terms
 * link through MainActivity, and any other type contacts support by WhatsApp when a number is set,
 * otherwise by e-mail.
 */
package app.settings.links

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.helpers.MediaUtils
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.persistence.model.Configs

class SettingsContactClickListener(val configs: Configs?, val fragment: SettingsFragment, val type: Int) : View.OnClickListener
 {
    override fun onClick(view: View?) { when(type) {

        // Needs the fragment attached and hosted by MainActivity; with no configs or no terms link
        // the click does nothing.
        0 -> configs?.terms?.let { (fragment.requireActivity() as MainActivity).openLink(
                it
        ) }

        else -> {

            // Null configs also count as empty here, which sends the click to the e-mail branch.
            if(!configs?.whatsapp.isNullOrEmpty()) {

                configs?.whatsapp?.let {

                    MediaUtils.openWhatsApp(
                        fragment.requireActivity(),
                        it,
                        configs.whatsapp_msg
                    )

                }

            } else {

                // No WhatsApp number configured: fall back to an e-mail to the contact address
                val emails = arrayOf(configs?.email_contact ?: "")
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:") // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, emails)
                intent.putExtra(Intent.EXTRA_SUBJECT, "Contato do app")
                // When no app handles mailto the click is dropped, because startActivity would
                // throw ActivityNotFoundException.
                if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    fragment.startActivity(intent)

                }
            }
        }

        }}
}
