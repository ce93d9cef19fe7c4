/*
 * Sorts home categories by ascending order value; filterCategoriesByTag applies it after assigning
 * per-tag orders.
 */
package com.garreno.app.ui.main.home

import com.garreno.persistence.model.HomeCategory

internal class HomeCategoryOrderComparator : Comparator<HomeCategory> {

    override fun compare(o1: HomeCategory, o2: HomeCategory): Int {
        return compareValues(o1.order, o2.order)
    }
}
