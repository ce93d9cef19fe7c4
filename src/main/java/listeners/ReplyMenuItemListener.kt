package listeners

import com.garreno.app.ui.main.community.create_post.CreatePostFragment

/**
 * Runs when the tags could not be loaded on the post form: the form is left.
 */
class ReplyMenuItemListener(private val fragment: CreatePostFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.navController.popBackStack()
    }
}
