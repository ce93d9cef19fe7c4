/*
 * A parcelable record of one downloaded lesson that keeps lesson, product and module fields in
 * flat form next to download bookkeeping: creation time, progress, status, download id and local
 * path. The to* methods each build a new domain object from these flat fields. toLesson also nests
 * a Product and an Action and converts the attachments. Every field is mutable, and no call order
 * is required.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import com.garreno.persistence.model.attachments.AttachmentItem
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary-constructor properties, so only fields
 * declared there survive a round trip through a Parcel.
 */
@Parcelize
data class DownloadItem(
	var lesson_description : String? = null,
	var lesson_duration : Int? = null,
	var lesson_file : String? = null,
	var lesson_id : Int? = null,
	var lesson_seen : Boolean? = null,
	var lesson_name : String? = null,
	var lesson_order : Int? = null,
	var lesson_short_desc : String? = null,
	var lesson_thumb : String? = null,
	var lesson_type : String? = null,
	var lesson_video_id : String? = null,
	var lesson_video_host : String? = null,
	var lesson_next_lesson_id : Int? = null,
	var lesson_watermark : Boolean? = null,
	var lesson_percent_seen : Int? = null,
	var lesson_last_time_seconds : Int? = null,
	var lesson_max_time_seconds : Int? = null,
	var lesson_favorite : Boolean? = null,
	var product_id : Int? = null,
	var product_name : String? = null,
	var product_thumb : String? = null,
	var product_image : String? = null,
	var module_id : Int? = null,
	var module_name : String? = null,
	var download_created_at: Long = System.currentTimeMillis(),
	var download_progress: Int = 0,
	var download_status: Int = 0,
	var download_ID: Long? = null,
	var download_path: String? = null,
	var panda_key: String? = null,
	var attachments: ArrayList<AttachmentItem>? = null
): Parcelable {

	/**
	 * Recomputed on each read as elapsed milliseconds. For example, a download_created_at from
	 * 5000 ms ago yields 5000.
	 */
	val timeAgo: Long
		get() {
			return System.currentTimeMillis() - this.download_created_at
		}

	/**
	 * An exact, case-sensitive match, so a null or differently cased host gives false.
	 */
	fun isPandaFile() = this.lesson_video_host == "panda"

	fun toLesson(): Lesson {
		// action.exist is always true. Attachments are converted, sorted by ascending order and
		// copied into a new ArrayList, while null attachments stay null.
		return Lesson(
			id = this.lesson_id,
			name = this.lesson_name,
			short_desc = this.lesson_short_desc,
			order = this.lesson_order,
			type = this.lesson_type,
			duration = this.lesson_duration,
			thumb = this.lesson_thumb,
			videoHost = this.lesson_video_host,
			video_id = this.lesson_video_id,
			file = this.lesson_file,
			description = this.lesson_description,
			favorite = this.lesson_favorite,
			lesson_seen = this.lesson_seen,
			percent_seen = this.lesson_percent_seen,
			max_time_seconds = this.lesson_max_time_seconds,
			last_time_seconds = this.lesson_last_time_seconds,
			watermark = this.lesson_watermark,
			next_lesson_id = this.lesson_next_lesson_id,
			action = Action(
				exist = true,
				type = this.lesson_type
			),
			product = Product(id = this.product_id, name = this.product_name, thumb = this.product_thumb, image = this.product_image),
			product_id = this.product_id,
			attachments = this.attachments?.map { it.toAttachment() }?.sortedBy { it.order }?.let { ArrayList(it) },
			pandaKey = this.panda_key
		)
	}

	/**
	 * Only the id and name are carried over to the Module.
	 */
	fun toModule(): Module {
		return Module(
			id = this.module_id,
			name = this.module_name
		)
	}

	fun toProduct(): Product {
		return Product(this.product_id, this.product_name, this.product_thumb, this.product_image)
	}

	fun toSong(): Song {
		// A null lesson_id becomes 0. Because toString is called on the nullable path and
		// duration, a null value becomes the text "null". song_author reuses lesson_name.
		return Song(
			song_id = this.lesson_id ?: 0,
			song_title = this.lesson_name,
			song_download_file = this.download_path.toString(),
			song_author = this.lesson_name,
			song_thumb = this.lesson_thumb,
			song_download_duration = this.lesson_duration.toString(),
			song_last_time_seconds = this.lesson_last_time_seconds
		)
	}

}
