package stories

import androidx.lifecycle.ViewModel

/**
 * State of the stories camera: the tag the story will be published under, taken from the
 * fragment's "selected_tag_id_param" argument and handed on to the preview.
 */
class StoriesCameraViewModel : ViewModel() {
    var selectedTagId: Int? = null
}
