/*
 * One OnClickListener class serves several adapters, and typeCode picks both the static handler
 * and how the three untyped arguments are cast, so callers must pass them in the order that code
 * expects or onClick throws ClassCastException.
 */
package lessondetail

import android.view.View
import app.binding.ViewWrapper
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailAdapter
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Post
import community.CommunityTagAdapter

/**
 * Click listener whose action is chosen by [typeCode].
 */
class ItemClickListener(
    val first: Any,
    val typeCode: Int,
    val second: Any,
    val third: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (typeCode) {
            0 -> LessonDetailAdapter.LessonDetailViewHolder.onDownloadButtonClick(first as LessonDetailItem, second as Lesson, third as LessonDetailAdapter.LessonDetailViewHolder)
            1 -> LessonDetailAdapter.LessonDetailViewHolder.onFavoriteClick(first as LessonDetailItem, second as LessonDetailAdapter, third as LessonDetailAdapter.LessonDetailViewHolder)
            // In code 2 the argument order differs from the call order: second is the view holder,
            // third the adapter and first the post.
            2 -> com.garreno.app.ui.main.community.CommunityPostAdapter.PostViewHolder.handlePostClick(second as com.garreno.app.ui.main.community.CommunityPostAdapter.PostViewHolder, third as com.garreno.app.ui.main.community.CommunityPostAdapter, first as Post)
            3 -> CommunityTagAdapter.PrivateTagViewHolder.handleItemClick(first as ViewWrapper, second as CommunityTagAdapter.PrivateTagViewHolder, third as CommunityTag)
            else -> {
                // Any code other than 0 to 3, negative ones included, lands here, so first must be
                // the product adapter and second the lesson; third is ignored, and a null listener
                // makes the click do nothing.
                val item = first as com.garreno.app.ui.main.product_detail.ProductDetailAdapter
                val lesson = second as Lesson
                item.getListener()?.onLessonClick(lesson, item.getProduct(), item.getModule())
            }
        }
    }
}
