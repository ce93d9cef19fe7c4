package com.garreno.app.ui.main.profile

import android.content.DialogInterface
import com.garreno.app.ui.MainActivity
import state.AppState

class ProfileDialogListener(
    private val fragment: ProfileFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // requireActivity below throws once the fragment is detached, so a late click is ignored.
        if (!fragment.isAdded) return

        (fragment.requireActivity() as MainActivity).clearAllDownloads()

        // A null flag takes the else branch, the same as false.
        if (AppState.isInMainNavigation == true) {
            val main = fragment.mainFragmentOf()
            main?.navigateToLogin(1)
        } else {
            fragment.navController.navigateUp()
        }
    }
}
