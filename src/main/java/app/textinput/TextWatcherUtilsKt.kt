/*
 * Registers a lambda for text changes; repeated calls stack watchers.
 */
package app.textinput

import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.bindTextChanged(listener: (CharSequence) -> Unit) {
    addTextChangedListener(TextWatcherAdapter(listener))
}
