package splitinstall

import androidx.lifecycle.x_2
import com.google.android.play.core.splitinstall.SplitInstallManager

/**
 * Only markStarted changes the two flags, and it sets both to true together.
 */
class SplitInstallSessionState {
    var sessionId: Int = 0

    var manager: SplitInstallManager? = null

    val liveData: x_2<Any> = x_2()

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
