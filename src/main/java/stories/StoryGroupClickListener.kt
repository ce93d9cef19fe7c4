package stories

import android.view.View
import app.binding.IncludedRowBinding
import com.garreno.app.ui.stories.model.Stories

/**
 * Click on a story circle: hands the tapped group's position and the shown groups to the
 * holder's listener.
 */
class StoryGroupClickListener(
    private val binding: IncludedRowBinding,
    private val holder: StoriesAdapter.StoryGroupViewHolder,
    private val position: Int,
    private val storiesGroups: List<Stories>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        StoriesAdapter.StoryGroupViewHolder.handleStoryGroupClick(binding, holder, position, storiesGroups)
    }
}
