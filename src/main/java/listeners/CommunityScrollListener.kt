package listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garreno.app.ui.main.community.CommunityFragment

/**
 * Pull to refresh on the community feed: reloads the tags, then the posts.
 */
class CommunityScrollListener(private val fragment: CommunityFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.refreshPosts(true)
    }
}
