/*
 * Executes a Room query on the database held by the download DAO and builds one DownloadItem per
 * cursor row, collecting them in a list it returns. Column positions are looked up by name once
 * before the row loop, and each field is then read with a NULL test so absent values stay null.
 * Integer columns holding flags become nullable Booleans, and a finally block closes the cursor on
 * both normal and exceptional exit. The query lives as long as this callable and is handed back to
 * Room in finalize().
 */
package app.persistence;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.garreno.persistence.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class DownloadItemListFetcherCopy implements Callable {
   /**
    * Gives access to the database through DownloadRoomDao.getDatabase each time call() runs.
    */
   final DownloadRoomDao dao;
   /**
    * Executed on each call(); released only from finalize(), so repeated calls reuse it.
    */
   final RoomSQLiteQuery statement;

   DownloadItemListFetcherCopy(DownloadRoomDao dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public Object call() throws Exception {
      Cursor cursor = DBUtil.query(DownloadRoomDao.getDatabase(this.dao), this.statement, false);

      Object rows;
      try {
         // Each lookup throws when the result set lacks that exact name, so the query must return
         // all thirty of these columns, spelled as here.
         int lessonDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_description");
         int lessonDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_duration");
         int lessonFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_file");
         int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
         int lessonSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_seen");
         int lessonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_name");
         int lessonOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_order");
         int lessonShortDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_short_desc");
         int lessonThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_thumb");
         int lessonTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_type");
         int lessonVideoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_id");
         int lessonVideoHostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_host");
         int lessonNextLessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_next_lesson_id");
         int lessonWatermarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_watermark");
         int lessonPercentSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_percent_seen");
         int lessonLastTimeSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_last_time_seconds");
         int lessonMaxTimeSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_max_time_seconds");
         int lessonFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_favorite");
         int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
         int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
         int productThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_thumb");
         int productImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_image");
         int moduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_id");
         int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_name");
         int downloadCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_created_at");
         int downloadProgressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
         int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
         int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_ID");
         int downloadPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_path");
         int pandaKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panda_key");
         // Initial capacity comes from the cursor's row count; with zero rows the method returns
         // an empty list rather than null.
         List result = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            DownloadItem item = new DownloadItem();
            String someString;
            // Every nullable column is tested with isNull first, so a NULL cell leaves the
            // matching field null instead of a typed default.
            if (cursor.isNull(lessonDescriptionIndex)) {
               someString = null;
            } else {
               someString = cursor.getString(lessonDescriptionIndex);
            }

            item.setLesson_description(someString);
            item.setLesson_duration(cursor.isNull(lessonDurationIndex) ? null : cursor.getInt(lessonDurationIndex));
            item.setLesson_file(cursor.isNull(lessonFileIndex) ? null : cursor.getString(lessonFileIndex));
            item.setLesson_id(cursor.isNull(lessonIdIndex) ? null : cursor.getInt(lessonIdIndex));

            Integer tmpLessonSeen;
            boolean lessonSeen;
            // Flag columns hold integers and are decoded in two steps: NULL maps to null, 0 to
            // false, and any nonzero value to true, so a stored 5 reads as true. The false set on
            // the NULL branch never reaches the setter.
            if (cursor.isNull(lessonSeenIndex)) {
               tmpLessonSeen = null;
            } else {
               tmpLessonSeen = cursor.getInt(lessonSeenIndex);
            }

            if (tmpLessonSeen == null) {
               lessonSeen = false;
            } else {
               lessonSeen = tmpLessonSeen != 0;
            }

            // Handing null to the setter for a NULL cell keeps an unset flag apart from an
            // explicit false.
            item.setLesson_seen(tmpLessonSeen == null ? null : lessonSeen);
            item.setLesson_name(cursor.isNull(lessonNameIndex) ? null : cursor.getString(lessonNameIndex));
            item.setLesson_order(cursor.isNull(lessonOrderIndex) ? null : cursor.getInt(lessonOrderIndex));
            item.setLesson_short_desc(cursor.isNull(lessonShortDescIndex) ? null : cursor.getString(lessonShortDescIndex));
            item.setLesson_thumb(cursor.isNull(lessonThumbIndex) ? null : cursor.getString(lessonThumbIndex));
            item.setLesson_type(cursor.isNull(lessonTypeIndex) ? null : cursor.getString(lessonTypeIndex));
            item.setLesson_video_id(cursor.isNull(lessonVideoIdIndex) ? null : cursor.getString(lessonVideoIdIndex));
            item.setLesson_video_host(cursor.isNull(lessonVideoHostIndex) ? null : cursor.getString(lessonVideoHostIndex));
            item.setLesson_next_lesson_id(cursor.isNull(lessonNextLessonIdIndex) ? null : cursor.getInt(lessonNextLessonIdIndex));

            // lesson_watermark is decoded the same way as lesson_seen.
            Integer tmpLessonWatermark;
            boolean lessonWatermark;
            if (cursor.isNull(lessonWatermarkIndex)) {
               tmpLessonWatermark = null;
            } else {
               tmpLessonWatermark = cursor.getInt(lessonWatermarkIndex);
            }

            if (tmpLessonWatermark == null) {
               lessonWatermark = false;
            } else {
               lessonWatermark = tmpLessonWatermark != 0;
            }

            item.setLesson_watermark(tmpLessonWatermark == null ? null : lessonWatermark);
            item.setLesson_percent_seen(cursor.isNull(lessonPercentSeenIndex) ? null : cursor.getInt(lessonPercentSeenIndex));
            item.setLesson_last_time_seconds(cursor.isNull(lessonLastTimeSecondsIndex) ? null : cursor.getInt(lessonLastTimeSecondsIndex));
            item.setLesson_max_time_seconds(cursor.isNull(lessonMaxTimeSecondsIndex) ? null : cursor.getInt(lessonMaxTimeSecondsIndex));

            // Same decoding again: a stored 0 gives false, 1 gives true, NULL gives null.
            Integer tmpLessonFavorite;
            boolean lessonFavorite;
            if (cursor.isNull(lessonFavoriteIndex)) {
               tmpLessonFavorite = null;
            } else {
               tmpLessonFavorite = cursor.getInt(lessonFavoriteIndex);
            }

            if (tmpLessonFavorite == null) {
               lessonFavorite = false;
            } else {
               lessonFavorite = tmpLessonFavorite != 0;
            }

            item.setLesson_favorite(tmpLessonFavorite == null ? null : lessonFavorite);
            item.setProduct_id(cursor.isNull(productIdIndex) ? null : cursor.getInt(productIdIndex));
            item.setProduct_name(cursor.isNull(productNameIndex) ? null : cursor.getString(productNameIndex));
            item.setProduct_thumb(cursor.isNull(productThumbIndex) ? null : cursor.getString(productThumbIndex));
            item.setProduct_image(cursor.isNull(productImageIndex) ? null : cursor.getString(productImageIndex));
            item.setModule_id(cursor.isNull(moduleIdIndex) ? null : cursor.getInt(moduleIdIndex));
            item.setModule_name(cursor.isNull(moduleNameIndex) ? null : cursor.getString(moduleNameIndex));
            // Unlike the other columns, these three skip the isNull test, so a NULL cell yields
            // the cursor getter's result rather than a null field.
            item.setDownload_created_at(cursor.getLong(downloadCreatedAtIndex));
            item.setDownload_progress(cursor.getInt(downloadProgressIndex));
            item.setDownload_status(cursor.getInt(downloadStatusIndex));
            // download_ID is fetched with getLong while the other id columns use getInt, so ids
            // above the int range keep their value.
            item.setDownload_ID(cursor.isNull(downloadIdIndex) ? null : cursor.getLong(downloadIdIndex));
            item.setDownload_path(cursor.isNull(downloadPathIndex) ? null : cursor.getString(downloadPathIndex));
            item.setPanda_key(cursor.isNull(pandaKeyIndex) ? null : cursor.getString(pandaKeyIndex));
            result.add(item);
         }

         rows = result;
      } finally {
         // The finally block closes the cursor even when a column lookup or a read throws, and the
         // exception still reaches whoever invoked call().
         cursor.close();
      }

      return rows;
   }

   @Override
   protected void finalize() {
      // Hands the query back to Room when this object is garbage-collected; nothing else should
      // release it while the callable may still be invoked.
      this.statement.release();
   }
}
