package com.garreno.persistence.model

import android.os.Parcelable

/**
 * What the audio player plays. The service posts listening progress to seen_URL with auth as
 * the Authorization header.
 */
abstract class ASong : Parcelable {
    abstract val songId: Int
    abstract val title: String?
    abstract val artist: String?
    abstract val source: String?
    abstract val songType: Int
    abstract val last_time_seconds: Int?
    abstract val seen_URL: String?
    abstract val auth: String?
}
