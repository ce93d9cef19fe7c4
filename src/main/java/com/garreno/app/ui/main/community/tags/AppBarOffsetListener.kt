/*
 * Fades the tag header as the collapsing app bar scrolls. The offset becomes a fraction of the
 * bar's total scroll range, and that fraction drives the overlay alpha, the banner texts' alpha
 * and whether the toolbar shows the tag title. The range and the title state are kept between
 * calls.
 */
package com.garreno.app.ui.main.community.tags

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.garreno.app.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min

class AppBarOffsetListener(private val fragment: PrivateTagPostsFragment) :
    AppBarLayout.OnOffsetChangedListener {
    private var scrollRange: Int = -1
    private var titleShown = false


    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        if (!fragment.isAdded) return

        // The range is read on the first call only and reused, so later changes to it are not
        // picked up.
        if (scrollRange == -1) {
            scrollRange = fragment.binding.appBarDetails.root.totalScrollRange
        }

        // O fator de scroll varia de 0 a 1
        val scrollFraction =
            if (scrollRange == 0) 0f else abs(verticalOffset).toFloat() / scrollRange

        fragment.binding.appBarDetails.overlay.alpha = scrollFraction

        // Atualizar a visibilidade do título
        if (!titleShown && scrollFraction > 0.85) {
            fragment.binding.appBarDetails.toolbar.title = PrivateTagPostsFragment.openedTagOf(fragment).title
            titleShown = true
        } else if (titleShown && scrollFraction < 0.8) {
            fragment.binding.appBarDetails.toolbar.title = ""
            titleShown = false
        }


        // Calcular a transparência dos textos com base no scrollFraction
        val textAlpha = min(
            1.0,
            2.5 - ResourcesCompat.getFloat(fragment.requireContext().resources, R.dimen.scroll_sensibility) * scrollFraction
        ).toFloat()


        // Replaces the alpha set earlier. For example, half collapse (0.5) gives 0.4, and full
        // collapse tops out at 0.8.
        val overlayAlpha = min(1f, scrollFraction * 0.8f)
        // Define o alpha da view do overlay de acordo com o scrollFraction
        fragment.binding.appBarDetails.overlay.alpha = overlayAlpha


        // Aplicar a transparência aos textos
        fragment.binding.appBarDetails.root.findViewById<TextView>(R.id.banner_title)?.alpha =
            textAlpha
        fragment.binding.appBarDetails.root.findViewById<TextView>(R.id.banner_description)?.alpha =
            textAlpha
        fragment.binding.appBarDetails.root.findViewById<TextView>(R.id.banner_name)?.alpha =
            textAlpha

    }


}
