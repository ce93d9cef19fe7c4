/*
 * Wraps two story endpoints of Api as suspend calls. Each call turns the Int id into the form its
 * endpoint takes and returns the raw Response, so callers check the status themselves.
 */
package app.story

import com.garreno.app.api.Api
import com.garreno.app.ui.stories.model.SeenStoryRequest
import okhttp3.ResponseBody
import retrofit2.Response

class StoryRemoteSource(private val api: Api) {

    /**
     * The delete endpoint takes the id as a string.
     */
    suspend fun deleteStory(id: Int): Response<ResponseBody> =
        api.deleteStory(id.toString())

    /**
     * Marking one story as seen sends a SeenStoryRequest with a one-element list.
     */
    suspend fun markStorySeen(id: Int): Response<ResponseBody> =
        api.markStorySeen(SeenStoryRequest(listOf(id)))
}
