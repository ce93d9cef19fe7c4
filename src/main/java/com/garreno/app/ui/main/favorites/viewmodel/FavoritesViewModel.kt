/*
 * Turns refresh and remove calls into repository LiveData: each value written to a trigger is
 * switch-mapped to a new repository source, which replaces the previous one.
 */
package com.garreno.app.ui.main.favorites.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.ProductsRepository

class FavoritesViewModel(
    private val repository: ProductsRepository,
) : ViewModel() {

    private val refreshTrigger = MutableLiveData<Boolean>()

    /**
     * The Boolean value is ignored, but every refresh() write still starts a new query.
     */
    val lessons = refreshTrigger.switchMap {
        repository.getUserFavoritesLessons()
    }

    private val removeTrigger = MutableLiveData<String>()

    /**
     * The string passed to removeFavorite goes to the repository unchanged as the lesson id.
     */
    val removeResult = removeTrigger.switchMap {
        repository.removeLessonFromFavorites(it)
    }

    fun refresh() {
        refreshTrigger.value = true
    }

    fun removeFavorite(lessonId: String) {
        removeTrigger.value = lessonId
    }

}
