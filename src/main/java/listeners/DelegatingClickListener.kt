package listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.helpers.MediaUtils
import com.garreno.persistence.model.Configs

/**
 * The "Contato" button: opens WhatsApp with the configured number and message. Kind 1 is the only
 * kind the app creates.
 */
class DelegatingClickListener(
    private val kind: Int,
    private val configs: Configs?,
    private val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val phone = configs?.whatsapp ?: return
        MediaUtils.openWhatsApp(fragment.requireActivity(), phone, configs.whatsapp_msg)
    }
}
