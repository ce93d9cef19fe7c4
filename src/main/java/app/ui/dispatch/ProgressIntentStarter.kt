/*
 * Adapts Play Core's request to start an IntentSender for a result onto the AndroidX Activity
 * Result API, using the launcher that Y0 returns for the wrapped AbstractProgressFragment.
 */
package app.ui.dispatch

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.IntentSenderRequest
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment
import com.google.android.play.core.common.IntentSenderForResultStarter

class ProgressIntentStarter(
    val fragment: AbstractProgressFragment,
) :
    IntentSenderForResultStarter {
    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?,
    ) {
        // Only the intent, the fill-in intent and the flags are forwarded; requestCode, extraFlags
        // and options are unused. Note that setFlags takes values first and mask second.
        AbstractProgressFragment.Y0(this.fragment).launch(
            IntentSenderRequest.Builder(intent)
                .setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build()
        )
    }
}
