/*
 * A NavHostFragment whose root view passes applied window insets to an InsetsDispatchListener once
 * the view is created.
 */
package com.garreno.app.utils.views

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.recycler.InsetsDispatchListener

class DispatchInsetsNavHostFragment : NavHostFragment() {

    companion object {
        const val defaultFlags = 0;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces any insets listener already set on this view.
        view.setOnApplyWindowInsetsListener(InsetsDispatchListener())
    }
}
