package casttv

import android.text.Editable
import android.text.TextWatcher
import com.garreno.app.ui.main.cast_tv.CastTVFragment

/** Clears the code field's error as soon as the user types again. */
class CodeTextWatcher(private val fragment: CastTVFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        fragment.binding.inputLayout.error = null
    }
}
