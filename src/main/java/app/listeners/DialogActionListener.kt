/*
 * Routes a dialog button press to one of five actions chosen by kind, casting target and argument
 * to the types that branch expects. Kinds 0 to 3 pick fixed branches, and any other value falls to
 * the private-message branch. The caller must pair kind with matching objects, or the casts throw
 * ClassCastException. The which argument, naming the pressed button, is not read.
 */
package app.listeners

import android.content.DialogInterface
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.LivePrivateMessage
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.app.ui.MainActivity

class DialogActionListener(val kind: Int, val target: Any?, val argument: Any?) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as BaseFragment
                val action = argument as () -> Unit
                // Passes null to setCastKey on the fragment's castSession before invoking the
                // callback, so the callback runs after that call has completed.
                fragment.castSession.setCastKey(null)
                action.invoke()
            }
            1 -> {
                LessonDetailFragment.blockUser(
                    target as LessonDetailFragment,
                    argument as PostComment
                )
            }
            2 -> {
                MainFragment.deleteDownloadItem(
                    target as MainFragment,
                    argument as DownloadItem
                )
            }
            3 -> {
                // For kind 3 the roles swap: target is the Post and argument is the fragment, the
                // reverse of kinds 1 and 2.
                val post = target as Post
                BaseCommunityFragment.blockUserAction(
                    argument as BaseCommunityFragment,
                    post
                )
            }
            else -> {
                val message = target as LivePrivateMessage
                val fragment = argument as LiveFragment
                // The link opens through the hosting MainActivity only when url is non-null; a
                // null url makes the press do nothing. requireActivity throws if the fragment is
                // no longer attached.
                message.url?.let { (fragment.requireActivity() as MainActivity).openLink(it) }

            }
        }

    }

}
