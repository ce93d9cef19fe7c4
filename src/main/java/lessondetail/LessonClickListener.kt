/*
 * Dispatches a click by typeCode: code 0 casts target to a lesson detail view holder and calls its
 * notebook handler, and any other code casts target to the fragment and runs onActionClick.
 */
package lessondetail

import android.view.View
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailAdapter
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment

class LessonClickListener(
    val target: Any,
    val typeCode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (typeCode) {
            0 -> LessonDetailAdapter.LessonDetailViewHolder.onNotebookClicked(target as LessonDetailAdapter.LessonDetailViewHolder)
            else -> {
                val fragment = target as LessonDetailFragment
                fragment.onActionClick()
            }
        }
    }
}
