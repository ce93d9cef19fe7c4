package stories

import com.garreno.app.ui.stories.model.StoryItem
import com.garreno.persistence.model.CommunityTag

/**
 * Answer of GET app/stories/{id}/details: the story's tag and the story, null once it expired.
 */
data class StoryDetails(
    var tag: CommunityTag? = null,
    var story: StoryItem? = null
)
