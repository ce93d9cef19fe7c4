/*
 * Static creators for the letter-code and CPF watchers, whose constructors are internal; attaching
 * each watcher is left to the caller.
 */
package textformat

import com.google.android.material.textfield.TextInputEditText

object WatcherFactory {

    @JvmStatic
    fun alphaCodeWatcher(editText: TextInputEditText): AlphaCodeWatcher {
        return AlphaCodeWatcher(editText)
    }

    @JvmStatic
    fun cpfWatcher(editText: TextInputEditText): CpfMaskWatcher {
        return CpfMaskWatcher(editText)
    }
}
