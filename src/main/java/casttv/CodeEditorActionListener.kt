package casttv

import android.view.KeyEvent
import android.widget.TextView
import com.garreno.app.ui.main.cast_tv.CastTVFragment

/** The keyboard's Done key on the code field sends the code, as the submit button does. */
class CodeEditorActionListener(private val fragment: CastTVFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        fragment.handleEditorAction(fragment, actionId)
}
