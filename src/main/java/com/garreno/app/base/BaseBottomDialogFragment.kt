package com.garreno.app.base

import timber.log.Timber

import android.os.Bundle
import android.view.View
import auth.FeatureFlags
import auth.SessionStore
import app.support2.PreferenceStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.LazyThreadSafetyMode

open class BaseBottomDialogFragment : BottomSheetDialogFragment(), C5.a_2 {
    /**
     * Each is resolved once, on first access, under a lock.
     */
    private val sessionRepository: SessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if (this is C5.b_2) this.e() else l1.l_2.h(this)).d(null, SessionStore::class, null)
    }
    private val analyticsRepository: FeatureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if (this is C5.b_2) this.e() else l1.l_2.h(this)).d(null, FeatureFlags::class, null)
    }
    private val apiService: PreferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (if (this is C5.b_2) this.e() else l1.l_2.h(this)).d(null, PreferenceStore::class, null)
    }

    /**
     * Deferred until first use, so nothing is looked up while the fragment is constructed.
     */
    protected val navController by lazy { G0.a_2.c0(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Timber.treeCount() > 0) Timber.d("analytics Dialog")
        // The screen name is "Dialog" for every subclass; only SCREEN_CLASS, the runtime class
        // name, tells them apart.
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Dialog")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, this@BaseBottomDialogFragment.javaClass.simpleName)
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
