package window.core

import android.util.Log

/**
 * [Logger] implementation that sends all messages to native Android Logcat
 */
object LogcatLogger : Logger {

    override fun log(tag: String, message: String) {
        // Every message goes out at debug priority, whatever its content.
        Log.d(tag, message)
    }
}
