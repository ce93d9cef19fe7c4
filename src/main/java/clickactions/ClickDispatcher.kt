/*
 * A single View.OnClickListener is shared by many screens, and kind picks which branch runs. In
 * each branch, target and payload are cast to the types that branch expects, and the call is
 * forwarded to a view holder, an adapter listener, a fragment or the activity. The casts hold only
 * if whoever built the dispatcher paired kind with matching objects; a mismatch throws
 * ClassCastException when the view is clicked. The roles are not fixed: in kinds 3, 5, 6 and 9 the
 * target is the data and the payload is the holder or fragment.
 */
package clickactions

import android.view.View
import androidx.fragment.app.Fragment
import certificates.adapter.CertificateAdapter
import com.garreno.app.ui.bottom_dialogs.ListOptionAdapter
import com.garreno.app.ui.lesson.quiz.question.AnswerAdapter
import com.garreno.app.ui.main.certificates.model.Certificate
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductAdapter
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.app.ui.stories.camera.CaptureButton
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.Answer
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.CustomButton
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.PollResult
import com.garreno.persistence.model.Subscription
import com.google.android.material.snackbar.Snackbar
import app.lesson.adapter.LessonsAdapter
import app.notes.ui.NoteListAdapter
import polls.PollAdapter
import app.subscription.SubscriptionAdapter
import com.garreno.app.ui.MainActivity

/** Click listener that routes to one of several handlers, chosen by [kind]. */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ListOptionAdapter.ListOptionViewHolder).onItemClick(
                payload as BottomSheetDialogOption
            )
            1 -> AnswerAdapter.AnswerViewHolder.handleClick(
                target as AnswerAdapter.AnswerViewHolder,
                payload as Answer
            )
            2 -> CertificateAdapter.CertificateViewHolder.onItemClick(
                target as CertificateAdapter.CertificateViewHolder,
                payload as Certificate
            )
            // Here target is the data item and payload is the view holder, the reverse of the
            // order in kinds 1, 2 and 4.
            3 -> PollAdapter.PollViewHolder.onVote(target as PollResult, payload as PollAdapter.PollViewHolder)
            4 -> DownloadsByProductAdapter.DownloadItemViewHolder.onOpenLessonClick(target as DownloadsByProductAdapter.DownloadItemViewHolder, payload as DownloadItem)
            5 -> {
                val lesson = target as Lesson
                LessonsAdapter.LessonViewHolder.handleRemoveClick(payload as LessonsAdapter.LessonViewHolder, lesson)
            }
            // A null download item makes the click do nothing, and so does a fragment whose
            // downloadListener is null.
            6 -> {
                val download = target as DownloadItem?
                val fragment = payload as ProductDetailFragment
                if (download != null) {
                    fragment.downloadListener?.onDownload(download)
                }
            }
            7 -> SubscriptionAdapter.getListener(target as SubscriptionAdapter).invoke(payload as Subscription)
            8 -> SettingsFragment.onCustomButtonClicked(target as SettingsFragment, payload as CustomButton)
            // The FAQ link opens only when configs and its faq are both non-null. requireActivity
            // throws if the fragment is detached, and the cast assumes the host activity is
            // MainActivity.
            9 -> {
                val configs = target as Configs?
                val fragment: Fragment = payload as SettingsFragment
                if (configs != null) {
                    val faq = configs.faq
                    if (faq != null) {
                        val activity = fragment.requireActivity()
                        (activity as MainActivity).openLink(faq)
                    }
                }
            }
            10 -> NoteListAdapter.getListener(target as NoteListAdapter).invoke(payload as Note)
            // Unlike most branches, this one also passes on the clicked view.
            11 -> CaptureButton.handleClick(target as CaptureButton, payload as Function0<Unit>, view)
            // Here target is the callback that takes a String and payload is the input view.
            12 -> CommentInput.dispatchTrimmedText(target as Function1<String, Unit>, payload as CommentInput)
            else -> (payload as View.OnClickListener).onClick(view).also { (target as Snackbar).dismiss() }
        }
    }
}
