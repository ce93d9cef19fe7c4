/*
 * Lesson models a single lesson as parsed from JSON by Gson and lets it cross Android component
 * boundaries as a Parcelable. The private Parcel constructor reads values back in exactly the
 * order writeToParcel writes them, using the private writer helpers at the end of the file, which
 * put a 0/1 presence flag in front of each nullable non-String value. The remaining methods derive
 * display text, decide whether the lesson can be downloaded, and flatten it into DownloadItem and
 * Song records. Any new field must be added at the same position in both the constructor and
 * writeToParcel.
 */
package com.garreno.persistence.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import format.DimensionConverter

/**
 * Every field defaults to null, so JSON keys that are absent stay null. Snake-case names match
 * their JSON keys as written, and the camelCase ones are mapped through SerializedName.
 */
data class Lesson(
    var description: String? = null,
    var duration: Int? = null,
    var file: String? = null,
    var id: Int? = null,
    var lesson_seen: Boolean? = null,
    var module_id: Int? = null,
    var name: String? = null,
    var order: Int? = null,
    var product_id: Int? = null,
    var short_desc: String? = null,
    var thumb: String? = null,
    var type: String? = null,
    var waiting_title: String? = null,
    var waiting_subtitle: String? = null,
    var video_id: String? = null,
    var greetings: String? = null,
    var action: Action? = null,
    var questions_count: Int? = null,
    var questions: ArrayList<Question>? = null,
    var hls: String? = null,
    var next_lesson_id: Int? = null,
    var watermark: Boolean? = null,
    var product: Product? = null,
    var percent_seen: Int? = null,
    var last_time_seconds: Int? = null,
    var max_time_seconds: Int? = null,
    var favorite: Boolean? = null,
    var rating: Rating? = null,
    @SerializedName("attachments") var attachments: ArrayList<Attachment>? = null,
    @SerializedName("open_in_browser") var openInBrowser: Boolean? = null,
    @SerializedName("video_host") var videoHost: String? = null,
    @SerializedName("panda_key") var pandaKey: String? = null,
    @SerializedName("rating_avg") var ratingAvg: Float? = null,
    @SerializedName("annotation") var annotation: Note? = null,
    @SerializedName("html_url") var htmlUrl: String? = null,
    @SerializedName("score_str") var scoreStr: String? = null
) : Parcelable {
    companion object {
        const val LESSON_SEEN_PERCENTAGE = 80
        const val LESSON_TYPE = "lesson"
        /**
         * getDurationInMin and isQuiz compare type against these constants, ignoring case, while
         * getLessonType matches the same literal strings with case.
         */
        const val MEDIA_TYPE_FILE = "FILE"
        const val MEDIA_TYPE_HTML = "HTML"
        const val MEDIA_TYPE_LINK = "EXTERNAL_URL"
        const val MEDIA_TYPE_QUIZ = "QUIZ"
        const val MEDIA_TYPE_SOUND = "SOUND"
        const val MEDIA_TYPE_VIDEO = "VIDEO"

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks up the creator by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Lesson> = Creator()
    }

    class Creator : Parcelable.Creator<Lesson> {
        override fun createFromParcel(parcel: Parcel): Lesson = Lesson(parcel)

        override fun newArray(size: Int): Array<Lesson?> = arrayOfNulls(size)
    }

    // Each flagged value is read as an int first: a flag of 0 yields null and no value is read,
    // otherwise the value follows it. Strings need no flag because readString already returns null
    // for a null written by writeString.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null
            else Action.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let {
            // A flag of 1 with a count of 0 rebuilds an empty list rather than null, which keeps
            // the written distinction between the two.
            if (it == 0) null
            else ArrayList<Question>().apply {
                repeat(parcel.readInt()) {
                    add(Question.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let {
            if (it == 0) null
            else Product.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let {
            if (it == 0) null
            else Rating.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it == 0) null
            else ArrayList<Attachment>().apply {
                repeat(parcel.readInt()) {
                    add(Attachment.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // ratingAvg is the only float, so it is read with readFloat after its int flag.
            if (it == 0) null
            else parcel.readFloat()
        },
        parcel.readInt().let {
            if (it == 0) null
            else Note.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString()
    )

    // The write order must mirror the constructor's read order exactly, since shifting one field
    // misaligns every read after it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeNullability(duration)
        parcel.writeString(file)
        parcel.writeNullability(id)
        parcel.writeNullability(lesson_seen)
        parcel.writeNullability(module_id)
        parcel.writeString(name)
        parcel.writeNullability(order)
        parcel.writeNullability(product_id)
        parcel.writeString(short_desc)
        parcel.writeString(thumb)
        parcel.writeString(type)
        parcel.writeString(waiting_title)
        parcel.writeString(waiting_subtitle)
        parcel.writeString(video_id)
        parcel.writeString(greetings)
        // Nested Parcelables are written inline, with no length prefix, so each type's CREATOR
        // must consume exactly the bytes its writeToParcel produces.
        parcel.writeNullability(action, flags)
        parcel.writeNullability(questions_count)
        parcel.writeNullableList(questions, flags)
        parcel.writeString(hls)
        parcel.writeNullability(next_lesson_id)
        parcel.writeNullability(watermark)
        parcel.writeNullability(product, flags)
        parcel.writeNullability(percent_seen)
        parcel.writeNullability(last_time_seconds)
        parcel.writeNullability(max_time_seconds)
        parcel.writeNullability(favorite)
        parcel.writeNullability(rating, flags)
        parcel.writeNullableList(attachments, flags)
        parcel.writeNullability(openInBrowser)
        parcel.writeString(videoHost)
        parcel.writeString(pandaKey)
        parcel.writeNullability(ratingAvg)
        parcel.writeNullability(annotation, flags)
        parcel.writeString(htmlUrl)
        parcel.writeString(scoreStr)
    }

    override fun describeContents() = 0

    // For quizzes the result counts questions: exactly 1 gives the singular form, and a null count
    // gives "0 questões". For other types, duration in seconds is divided by 60.0, so 150 becomes
    // 2.5, which DimensionConverter formats before " min" is appended.
    fun getDurationInMin(): String {
        return if (type.equals(MEDIA_TYPE_QUIZ, true)) {
            if (questions_count == 1) {
                "1 questão"
            } else {
                "${questions_count ?: 0} questões"
            }
        } else {
            // The return inside let exits getDurationInMin directly. A null or non-positive
            // duration falls through to the empty string.
            duration?.let {
                if (it > 0) {
                    val durationMin = it / 60.0
                    return "${DimensionConverter.format(durationMin)} min"
                }
            }
            ""
        }
    }

    // Matching is case-sensitive, and any unrecognised value falls into the else branch and is
    // labelled "Vídeo": null, "VIDEO" and lower-case spellings all end up there.
    fun getLessonType(): String {
        return when (type) {
            "FILE" -> "Arquivo"
            "HTML" -> "Conteúdo"
            "QUIZ" -> "Questionário"
            "SOUND" -> "Áudio"
            "EXTERNAL_URL" -> "Link"
            else -> "Vídeo"
        }
    }

    // A waiting lesson is never downloadable, and beyond that a non-empty file is required.
    fun hasDownload(): Boolean {
        if (isWaiting()) return false
        // The explicit comparison with false lets a null action or a null can_access through. Only
        // an explicit denial blocks the download.
        if (action?.can_access == false) return false
        return !file.isNullOrEmpty()
    }

    // The comparison is exact and case-sensitive, and a null videoHost gives false.
    fun isPandaFile() = videoHost == "panda"

    fun isQuiz(): Boolean {
        return type.equals(MEDIA_TYPE_QUIZ, true)
    }

    // A null openInBrowser counts as false.
    fun isToOpenInBrowser(): Boolean {
        return openInBrowser == true
    }

    fun isWaiting(): Boolean {
        return action?.type == "WAITING"
    }

    // The stored product is a new Product built from only id, name, thumb and image. product_id is
    // set to the same id so the two fields agree.
    fun loadProduct(lessonProduct: Product) {
        this.product = Product(
            lessonProduct.id,
            lessonProduct.name,
            lessonProduct.thumb,
            lessonProduct.image
        )
        this.product_id = lessonProduct.id
    }

    // download_created_at records the moment this conversion runs. Attachments are converted,
    // sorted by their own order field and copied into an ArrayList, while a null list stays null.
    fun toDownload(): DownloadItem {
        return DownloadItem(
            lesson_description = description,
            lesson_duration = duration,
            lesson_file = file,
            lesson_id = id,
            lesson_seen = lesson_seen,
            lesson_name = name,
            lesson_order = order,
            lesson_short_desc = short_desc,
            lesson_thumb = thumb,
            lesson_type = type,
            lesson_video_id = video_id,
            lesson_video_host = videoHost,
            lesson_next_lesson_id = next_lesson_id,
            lesson_watermark = watermark,
            lesson_percent_seen = percent_seen,
            lesson_max_time_seconds = max_time_seconds,
            lesson_last_time_seconds = last_time_seconds,
            lesson_favorite = favorite,
            product_id = product_id,
            product_name = product?.name,
            product_thumb = product?.thumb,
            product_image = product?.image,
            module_id = module_id,
            download_created_at = System.currentTimeMillis(),
            panda_key = pandaKey,
            attachments = attachments?.map { it.toAttachmentItem() }?.sortedBy { it.order }
                ?.let { ArrayList(it) }
        )
    }

    // downloadSong, when given, overrides the playable path and the resume position taken from
    // this lesson.
    fun toSong(
        authorName: String?,
        channelName: String?,
        albumArt: String?,
        downloadSong: DownloadItem? = null
    ): Song {
        // A null id becomes 0. The path comes from downloadSong only when that item exists and its
        // download_path is non-empty, and file is used otherwise. The resume position is
        // downloadSong's lesson_last_time_seconds when that value is non-null, and this lesson's
        // last_time_seconds otherwise.
        return Song(
            id ?: 0,
            name,
            downloadSong?.let { song ->
                if (song.download_path.isNullOrEmpty()) {
                    file
                } else {
                    downloadSong.download_path
                }.toString()
            } ?: file.toString(),
            albumArt,
            thumb,
            duration.toString(),
            0,
            authorName,
            channelName,
            downloadSong?.lesson_last_time_seconds ?: last_time_seconds
        )
    }
}

// Each nullable value is written as a presence flag (0 or 1) followed by the value itself.
private fun Parcel.writeNullability(value: Int?) {
    // The flag 0 stands for null on its own, with no payload after it. The constructor relies on
    // this to skip the read.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

private fun Parcel.writeNullability(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The boolean payload is written as 1 or 0, matching the nonzero test used when reading.
        writeInt(if (value) 1 else 0)
    }
}

private fun Parcel.writeNullability(value: Float?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The float payload goes through writeFloat, matching the readFloat in the constructor.
        writeFloat(value)
    }
}

private fun Parcel.writeNullability(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The object writes itself straight into this parcel after the flag.
        value.writeToParcel(this, flags)
    }
}

// Writes the presence flag, then the size, then every element.
private fun <T : Parcelable> Parcel.writeNullableList(list: List<T>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The size lets the reader know how many elements to read back with repeat.
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}
