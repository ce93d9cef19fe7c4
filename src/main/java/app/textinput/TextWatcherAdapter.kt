/*
 * Wraps one lambda as a TextWatcher that forwards only the text after each change; the other two
 * callbacks do nothing.
 */
package app.textinput

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter(private val listener: (CharSequence) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // nothing to do
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do
    }

    override fun afterTextChanged(s: Editable) = listener(s)
}
