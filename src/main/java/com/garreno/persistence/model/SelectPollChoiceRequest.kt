package com.garreno.persistence.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST app/posts/{id}/vote: the position of the chosen option in the poll's result list.
 */
data class SelectPollChoiceRequest(
    @SerializedName("poll_choice")
    var pollChoice: Int
)
