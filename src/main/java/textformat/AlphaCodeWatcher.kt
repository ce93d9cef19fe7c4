/*
 * As the user types, the field is reformatted into four dash-separated groups of four, uppercased.
 * Each change strips everything but ASCII letters, rebuilds the text against the mask, writes it
 * back and moves the cursor to the end. The selfChange flag marks the callback caused by that
 * write, so that call only records previousText.
 */
package textformat

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

class AlphaCodeWatcher internal constructor(editText: TextInputEditText) : TextWatcher {

    private val editText: EditText = editText
    private var previousText = ""
    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val digits = s.toString().replace(Regex("[^a-zA-Z]*"), "")

        // The text set below triggers this callback again; only record it then.
        if (selfChange) {
            previousText = digits
            selfChange = false
            return
        }

        var out = ""
        var i = 0

        for (mask in "####-####-####-####".toCharArray()) {
            // For example, typing the fourth letter gives "ABCD-". Deleting that dash leaves the
            // same letter count, so the dash is not forced back in.
            val forced = mask != '#' && (
                (digits.length > previousText.length) ||
                (digits.length < previousText.length && digits.length != i)
            )

            if (forced) {
                out += mask
            } else {
                // Reading past the last letter throws, and catching that ends the loop.
                try {
                    out += digits[i]
                    i++
                } catch (_: Exception) {
                    break
                }
            }
        }

        selfChange = true
        editText.setText(out.uppercase())
        editText.setSelection(out.length)
    }

    override fun afterTextChanged(s: Editable) = Unit
}
