/*
 * Shows a Snackbar on MainFragment for each TV cast result, delivered as a Resource of
 * TVConnectionResponse. On success it consumes the data and, if that gives a response, shows a
 * long green confirmation. On error it shows a short red failure message, and any other status is
 * ignored. In both shown cases the Snackbar is anchored above the bottom navigation when that view
 * is visible; otherwise it takes its default position.
 */
package com.garreno.app.ui.main

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.TVConnectionResponse
import com.google.android.material.snackbar.Snackbar

internal class TvCastResultObserver(private val inst: MainFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Any value that is not a Resource throws ClassCastException here; the type argument
        // itself is not checked.
        val it = t as Resource<TVConnectionResponse>
        when (it.status) {
            Resource.Status.SUCCESS -> {
                // A null result skips the Snackbar entirely, so a success without a response shows
                // nothing.
                val response: TVConnectionResponse? = it.consumeData()

                response?.let {
                    val binding = inst.binding

                    val anchorView = if (inst.binding.bottomNav.isVisible) {
                        binding.bottomNav
                    } else {
                        null
                    }

                    val message = "Reproduzindo na TV..."

                    val snack =
                        Snackbar.make(binding.coordinator, message, Snackbar.LENGTH_LONG).apply {
                            view.setBackgroundColor(ContextCompat.getColor(binding.coordinator.context, R.color.green))
                        }
                    if (anchorView != null) {
                        snack.setAnchorView(anchorView)
                    }
                    snack.show()
                }
            }

            Resource.Status.ERROR -> {
                // Same anchoring rule as the success branch: the anchor is only set while the
                // bottom navigation is visible.
                val anchorView = if (inst.binding.bottomNav.visibility == View.VISIBLE) {
                    inst.binding.bottomNav
                } else null

                val snack = Snackbar.make(
                    inst.binding.coordinator,
                    "Não foi possível reproduzir na TV",
                    Snackbar.LENGTH_SHORT
                ).apply {
                    view.setBackgroundColor(ContextCompat.getColor(inst.binding.coordinator.context, R.color.red))
                }
                if (anchorView != null) {
                    snack.setAnchorView(anchorView)
                }

                snack.show()
            }

            else -> {
            }
        }
    }

}
