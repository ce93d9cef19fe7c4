/*
 * Holds the home screen's state so it survives process death. The setters mirror the Home, the app
 * bar type, the selected tag and the scroll state into SavedStateHandle, and init reads them back.
 * A refresh request re-runs the repository query through responseHome. filterCategoriesByTag
 * derives the visible categories from a Home and the current tag. Use the setters so the handle
 * stays in step with the fields.
 */
package com.garreno.app.ui.main.home

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.HomeTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val repository: ProductsRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    var home: Home? = null
        private set

    var appBarType: String? = null
        private set

    private val refreshTrigger = MutableLiveData<Boolean>()

    var scrollStateBundle = bundleOf()
        private set

    private var scrollStates = savedStateHandle.get<Map<Int, Parcelable>>(STATE_KEY_SCROLL_STATE)
        ?: mutableMapOf()

    var selectedTag: HomeTag? = null
        private set

    val selectedTagLiveData = MutableLiveData<HomeTag?>(null)

    /**
     * Empty when no Home is set; tags with a null type or with type default are left out.
     */
    val homeTags: List<HomeTag>
        get() = home?.tags.filterNonDefaultTags()

    fun ArrayList<HomeTag>?.filterNonDefaultTags(): List<HomeTag> {
        return (this ?: listOf()).filter { it.type != null && it.type != "default" }
    }


    val responseHome = refreshTrigger.switchMap {
        repository.availableHome
    }

    /**
     * Writing the scroll map and bundle back registers them under their keys on a fresh start too;
     * the setters then re-save the restored values and push the tag to selectedTagLiveData.
     */
    init {
        savedStateHandle[STATE_KEY_SCROLL_STATE] = scrollStates
        scrollStateBundle =
            savedStateHandle.get<Bundle>(STATE_KEY_SCROLL_STATE_BUNDLE) ?: bundleOf()
        savedStateHandle[STATE_KEY_SCROLL_STATE_BUNDLE] = scrollStateBundle
        setHome(savedStateHandle[STATE_KEY_HOME])
        setAppBarType(savedStateHandle[STATE_KEY_APPBAR_TYPE])
        setSelectedTag(savedStateHandle[STATE_KEY_SELECTED_TAG])
    }



    fun toggleRefresh() {
        // Stores false, since the value here is only ever null or false; the assignment itself
        // re-emits, which makes switchMap query availableHome again.
        refreshTrigger.value = refreshTrigger.value == true
    }

    fun setAppBarType(value: String?) {
        appBarType = value
        savedStateHandle[STATE_KEY_APPBAR_TYPE] = appBarType
    }

    fun setHome(value: Home?) {
        home = value
        savedStateHandle[STATE_KEY_HOME] = home
    }

    fun setSelectedTag(tag: HomeTag?) {
        selectedTag = tag
        savedStateHandle[STATE_KEY_SELECTED_TAG] = selectedTag
        selectedTagLiveData.value = selectedTag
    }

    suspend fun filterCategoriesByTag(home: Home?): List<HomeCategory> = withContext(Dispatchers.Default) {
        if (home == null) return@withContext arrayListOf()
        val categories = home.homeCategories ?: arrayListOf()
        // Without a selected tag, the tag of type default decides the categories; with neither,
        // targetIds is null and no category passes.
        val targetTag = selectedTag ?: home.tags?.find { it.type == "default" }
        val targetIds = targetTag?.categories?.map { it.id }

        // Example: tag entries with id 5 order 1 and id 3 order 2 give [5, 3], and categories not
        // listed are dropped. The copies keep the Home's own categories unchanged by the product
        // filtering below.
        val filtered = categories.filter { it.id in targetIds.orEmpty() }
            .filter { it.hasContent() }
            .map { category ->
                category.copy(order = targetTag?.categories?.findLast { it.id == category.id }?.order ?: 0)
            }.sortedWith(HomeCategoryOrderComparator())
            .toMutableList()

        when (selectedTag?.type) {
            "favorite_products" ->
                filtered.forEach { category ->
                    category.products =
                        category.products?.filter { it.favorite == true }?.let { ArrayList(it) }
                }

            "user_products_only_bought" ->
                filtered.forEach { category ->
                    category.products = category.products?.filter { it.can_access == true && it.free == false }?.let { ArrayList(it) }
                }

            "user_products" ->
                filtered.forEach { category ->
                    category.products = category.products?.filter { it.can_access == true }?.let { ArrayList(it) }
                }
        }

        // Filtering again drops categories whose products were all removed by the tag filter
        // above.
        ArrayList(filtered.filter { it.hasContent() })
    }

    /**
     * Lesson categories need lessons; all others need products.
     */
    private fun HomeCategory.hasContent(): Boolean {
        return (!isLessonType() && !products.isNullOrEmpty()) || (isLessonType() && !lessons.isNullOrEmpty())
    }

    companion object {
        private const val STATE_KEY_SCROLL_STATE = "state.scroll_state"
        private const val STATE_KEY_SCROLL_STATE_BUNDLE = "state.scroll_state_bundle"
        private const val STATE_KEY_HOME = "state.home"
        private const val STATE_KEY_APPBAR_TYPE = "state.home.appbartype"
        private const val STATE_KEY_SELECTED_TAG = "state.home.selected_tag"
    }

}
