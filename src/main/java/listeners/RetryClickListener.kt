package listeners

import android.view.View
import com.garreno.app.ui.main.community.CommunityFragment

/**
 * Retry button of the feed's error state: loads the current tag's posts again.
 */
class RetryClickListener(private val fragment: CommunityFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.refreshPosts(false)
    }
}
