/*
 * Formats digits typed into the field as ###.###.###-##. Each change keeps only 0-9, rebuilds the
 * text with separators, and sets it back with the cursor at the end. The selfChange flag makes the
 * callback caused by that write only store previousText.
 */
package textformat

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

class CpfMaskWatcher internal constructor(editText: TextInputEditText) : TextWatcher {

    private val editText: EditText = editText
    private var previousText = ""
    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val digits = s.toString().replace(Regex("[^0-9]*"), "")

        // The text set below triggers this callback again; only record it then.
        if (selfChange) {
            previousText = digits
            selfChange = false
            return
        }

        var out = ""
        var i = 0

        for (mask in "###.###.###-##".toCharArray()) {
            // A separator is forced when the digit count grew, or when it shrank and more digits
            // follow. For example, deleting the 8 from "123.456.78" leaves 7 digits; at the second
            // dot i is 6, and 7 is not 6, so the result is "123.456.7".
            val forced = mask != '#' && (
                (digits.length > previousText.length) ||
                (digits.length < previousText.length && digits.length != i)
            )

            if (forced) {
                out += mask
            } else {
                try {
                    out += digits[i]
                    i++
                } catch (_: Exception) {
                    break
                }
            }
        }

        // The flag must be set before setText, because setText calls onTextChanged again at once.
        selfChange = true
        editText.setText(out)
        editText.setSelection(out.length)
    }

    override fun afterTextChanged(s: Editable) = Unit
}
