package customtabs

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.garreno.app.base.BaseActivity

/**
 * Keeps a Custom Tabs service connection for one activity: bound in onStart, unbound in onStop.
 * The connected session is handed to the activity's [ConnectionCallback]; links open in a Custom
 * Tab with the activity's builder, or in any app that views the link when no browser supports
 * Custom Tabs.
 */
class CustomTabsLifecycleHelper {

    interface ConnectionCallback {
        fun onCustomTabsConnected(session: CustomTabsSession?)
        fun onCustomTabsDisconnected()
    }

    private var activity: Activity? = null
    private var connection: CustomTabsServiceConnection? = null

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun bind(activity: Activity) {
        if (connection != null) return
        val packageName = CustomTabsClient.getPackageName(activity, null) ?: return
        val callback = activity as? ConnectionCallback
        val serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0L)
                callback?.onCustomTabsConnected(client.newSession(null))
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                callback?.onCustomTabsDisconnected()
            }
        }
        if (CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection)) {
            connection = serviceConnection
        }
    }

    fun unbind(activity: Activity) {
        connection?.let { activity.unbindService(it) }
        connection = null
    }

    fun openUri(uri: Uri) {
        val current = activity ?: return
        if (CustomTabsClient.getPackageName(current, null) != null) {
            val builder = (current as? BaseActivity)?.tabsBuilder ?: CustomTabsIntent.Builder()
            builder.build().launchUrl(current, uri)
        } else {
            current.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
