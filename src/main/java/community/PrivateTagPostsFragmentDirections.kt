/*
 * Factory for the navigation actions out of the private-tag posts screen: one opens the live
 * screen and the other opens post detail, each carrying the given post.
 */
package community

import androidx.navigation.NavDirections
import com.garreno.persistence.model.Post

class PrivateTagPostsFragmentDirections private constructor() {
    companion object {
        fun toLiveFragment(post: Post): NavDirections = ActionPrivateTagPostsFragmentToLiveFragment(post)

        fun toPostDetailFragmentV2(post: Post): NavDirections {
            // commentId is fixed at -1, so these directions never point the detail screen at a
            // particular comment.
            return ActionPrivateTagPostsFragmentToPostDetailFragmentV2(post = post, commentId = -1)
        }
    }
}
