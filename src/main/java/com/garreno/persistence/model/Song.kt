package com.garreno.persistence.model

import kotlinx.parcelize.Parcelize

/**
 * An audio lesson or download as a playable song. song_download_file is the local path when the
 * lesson is downloaded, otherwise the remote file.
 */
@Parcelize
data class Song(
    var song_id: Int,
    var song_title: String? = null,
    var song_download_file: String? = null,
    var song_clip_art: String? = null,
    var song_thumb: String? = null,
    var song_download_duration: String? = null,
    var song_type: Int = 0,
    var song_author: String? = null,
    var song_channel: String? = null,
    var song_last_time_seconds: Int? = null,
    var song_seen_url: String? = null,
    var song_auth: String? = null
) : ASong() {
    override val songId: Int get() = song_id
    override val title: String? get() = song_title
    override val artist: String? get() = song_author
    override val source: String? get() = song_download_file
    override val songType: Int get() = song_type
    override val last_time_seconds: Int? get() = song_last_time_seconds
    override val seen_URL: String? get() = song_seen_url
    override val auth: String? get() = song_auth
}
