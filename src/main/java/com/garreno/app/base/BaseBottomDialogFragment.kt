/*
 * Base bottom sheet that logs a Firebase Analytics screen_view each time its view is created. The
 * screen name is the fixed text "Dialog", and the screen class is the subclass's runtime name.
 * Services come lazily from Koin, and navController finds the enclosing NavHost on first use.
 */
package com.garreno.app.base

import timber.log.Timber

import android.os.Bundle
import android.view.View
import auth.FeatureFlags
import auth.SessionStore
import app.support2.PreferenceStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.navigation.fragment.NavHostFragment
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class BaseBottomDialogFragment : BottomSheetDialogFragment(), KoinComponent {
    private val sessionRepository: SessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionStore>()
    }
    private val analyticsRepository: FeatureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FeatureFlags>()
    }
    private val apiService: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PreferenceStore>()
    }

    /**
     * Needs the sheet to sit under a NavHostFragment. The lazy default is synchronized, so the
     * lookup runs once.
     */
    protected val navController by lazy { NavHostFragment.findNavController(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Timber.treeCount() > 0) Timber.d("analytics Dialog")
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Dialog")
            // javaClass is the runtime class, so a subclass named FilterSheet reports
            // "FilterSheet", not the base name.
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, this@BaseBottomDialogFragment.javaClass.simpleName)
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Runs on each onViewCreated, so a recreated view logs another screen_view.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
