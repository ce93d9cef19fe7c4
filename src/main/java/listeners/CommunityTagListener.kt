package listeners

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

/**
 * What a community feed screen shows for BaseCommunityFragment, which holds it in baseListeners.
 * The two feeds name some of these differently (hideEmptyLayout/hideEmptyState,
 * stopLoading/stopRefresh, post/postToRecycler): the base calls the second name, which falls back
 * to the first unless a feed overrides it.
 */
interface CommunityTagListener {
    fun showLoading(show: Boolean)
    fun showError(show: Boolean)
    fun refreshPosts(isRefresh: Boolean)
    fun showSnackbar(message: String, config: (Snackbar) -> Unit, bottomNav: BottomNavigationView?)
    fun hideEmptyLayout() {}
    fun hideEmptyState() = hideEmptyLayout()
    fun stopLoading() {}
    fun stopRefresh() = stopLoading()
    fun post(action: Runnable) {}
    fun postToRecycler(runnable: Runnable) = post(runnable)
    fun refreshItem(index: Int) {}
    fun releaseVideoAt(position: Int) {}
}
