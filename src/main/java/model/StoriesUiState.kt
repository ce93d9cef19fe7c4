package model

/** State of the stories screen: a delete is running, and a delete has succeeded. */
data class StoriesUiState(
    val isLoading: Boolean,
    val isDeleted: Boolean
)
