/*
 * Runs a callback with a Material text field's current text when the keyboard's search action
 * fires.
 */
package app.textinput

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

class ImeActionListener(
    private val editText: TextInputEditText,
    private val action: (String) -> Unit
) : TextView.OnEditorActionListener {

    private val actionId = EditorInfo.IME_ACTION_SEARCH
    override fun onEditorAction(v: TextView?, receivedActionId: Int, event: KeyEvent?): Boolean {
        // Reads the bound field rather than v; true marks search as handled, and any other action
        // returns false.
        return if (receivedActionId == actionId) {
            action(editText.text.toString())
            true
        } else false
    }

}
