/*
 * Holds one split-install session: its id, an optional SplitInstallManager, a MutableLiveData, and
 * started and finished flags that only markStarted can set, which sets both to true.
 */
package splitinstall

import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.splitinstall.SplitInstallManager

class SplitInstallSessionState {
    var sessionId: Int = 0

    var manager: SplitInstallManager? = null

    val liveData: MutableLiveData<Any> = MutableLiveData()

    var started: Boolean = false
        private set
        get() {
            return field
        }

    var finished: Boolean = false
        private set
        get() {
            return field
        }

    fun markStarted() {
        finished = true
        started = true
    }
}
