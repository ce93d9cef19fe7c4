package app.persistence;

import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import u1.l_2;
import u1.m_2;

/**
 * DAO over the Downloads and Attachments tables. Each read maps every result row to a new model
 * object. Each write goes through one of the three adapters built in the constructor.
 */
public final class DownloadRoomDao implements DownloadDao {
   private final RoomDatabase database;
   private final u1.d_2 deletionAdapter;
   private final u1.d_2 insertionAdapter;
   private final u1.d_2 updateAdapter;

   public DownloadRoomDao(RoomDatabase database) {
      this.database = database;
      // All three adapters get the same database instance, so their statements run against the
      // same database as the reads here.
      this.insertionAdapter = new DownloadInsertionAdapter(database);
      this.deletionAdapter = new DownloadDeletionAdapter(database);
      this.updateAdapter = new DownloadUpdateAdapter(database);
   }

   @Override
   public Object getAttachmentsByLessonId(int lessonId, Z4.c_2<? super List<AttachmentItem>> continuation) {
      final l_2 query = l_2.f(1, "SELECT * FROM Attachments WHERE lesson_id = ?");
      query.h0(1, lessonId);
      // A new signal is made on every call and handed over with the callable. It is not kept, so
      // this class never cancels it itself.
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, signal, new Callable<List<AttachmentItem>>() {
         @Override
         public List<AttachmentItem> call() throws Exception {
            Cursor cursor = u1.j_2.e(DownloadRoomDao.this.database, query, false);
            try {
               // Column positions are looked up by name once, before the loop, so reading does not
               // depend on the column order SELECT * gives.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
               int fileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
               int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
               int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
               int shareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share");
               // Sized to the row count so the list never regrows. Zero rows give an empty list.
               List<AttachmentItem> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  // Each nullable column is checked with isNull first, so SQL NULL comes back as
                  // Java null rather than as whatever getInt or getString would return for it.
                  Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                  Integer attachmentLessonId = cursor.isNull(lessonIdIndex) ? null : Integer.valueOf(cursor.getInt(lessonIdIndex));
                  String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                  String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                  String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                  Integer order = cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex));
                  // share is stored as an integer and any nonzero value reads as true. For
                  // example, 2 gives true and 0 gives false.
                  Boolean share = cursor.isNull(shareIndex) ? null : Boolean.valueOf(cursor.getInt(shareIndex) != 0);
                  result.add(new AttachmentItem(id, attachmentLessonId, fileUrl, filePath, title, order, share));
               }
               return result;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getCompletedDownloads(Z4.c_2<? super List<DownloadItem>> continuation) {
      final l_2 query = l_2.f(0, "SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC");
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = u1.j_2.e(DownloadRoomDao.this.database, query, false);
            try {
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_description");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_duration");
               int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_file");
               int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
               int seenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_seen");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_name");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_order");
               int shortDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_short_desc");
               int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_thumb");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_type");
               int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_id");
               int videoHostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_host");
               int nextLessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_next_lesson_id");
               int watermarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_watermark");
               int percentSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_percent_seen");
               int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_last_time_seconds");
               int maxTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_max_time_seconds");
               int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_favorite");
               int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
               int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
               int productThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_thumb");
               int productImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_image");
               int moduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_id");
               int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_name");
               int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_created_at");
               int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
               int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_ID");
               int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_path");
               int pandaKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panda_key");
               List<DownloadItem> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  DownloadItem item = new DownloadItem();
                  // Every Downloads query in this class uses the same column list and the same
                  // null handling. A new column has to be added to each of them and to both write
                  // adapters.
                  item.setLesson_description(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                  item.setLesson_duration(cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex)));
                  item.setLesson_file(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                  item.setLesson_id(cursor.isNull(lessonIdIndex) ? null : Integer.valueOf(cursor.getInt(lessonIdIndex)));
                  // Booleans are stored as integers: nonzero reads as true, zero as false, NULL as
                  // null.
                  item.setLesson_seen(cursor.isNull(seenIndex) ? null : Boolean.valueOf(cursor.getInt(seenIndex) != 0));
                  item.setLesson_name(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                  item.setLesson_order(cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex)));
                  item.setLesson_short_desc(cursor.isNull(shortDescIndex) ? null : cursor.getString(shortDescIndex));
                  item.setLesson_thumb(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex));
                  item.setLesson_type(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                  item.setLesson_video_id(cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex));
                  item.setLesson_video_host(cursor.isNull(videoHostIndex) ? null : cursor.getString(videoHostIndex));
                  item.setLesson_next_lesson_id(cursor.isNull(nextLessonIdIndex) ? null : Integer.valueOf(cursor.getInt(nextLessonIdIndex)));
                  item.setLesson_watermark(cursor.isNull(watermarkIndex) ? null : Boolean.valueOf(cursor.getInt(watermarkIndex) != 0));
                  item.setLesson_percent_seen(cursor.isNull(percentSeenIndex) ? null : Integer.valueOf(cursor.getInt(percentSeenIndex)));
                  item.setLesson_last_time_seconds(cursor.isNull(lastTimeIndex) ? null : Integer.valueOf(cursor.getInt(lastTimeIndex)));
                  item.setLesson_max_time_seconds(cursor.isNull(maxTimeIndex) ? null : Integer.valueOf(cursor.getInt(maxTimeIndex)));
                  item.setLesson_favorite(cursor.isNull(favoriteIndex) ? null : Boolean.valueOf(cursor.getInt(favoriteIndex) != 0));
                  item.setProduct_id(cursor.isNull(productIdIndex) ? null : Integer.valueOf(cursor.getInt(productIdIndex)));
                  item.setProduct_name(cursor.isNull(productNameIndex) ? null : cursor.getString(productNameIndex));
                  item.setProduct_thumb(cursor.isNull(productThumbIndex) ? null : cursor.getString(productThumbIndex));
                  item.setProduct_image(cursor.isNull(productImageIndex) ? null : cursor.getString(productImageIndex));
                  item.setModule_id(cursor.isNull(moduleIdIndex) ? null : Integer.valueOf(cursor.getInt(moduleIdIndex)));
                  item.setModule_name(cursor.isNull(moduleNameIndex) ? null : cursor.getString(moduleNameIndex));
                  // These three columns are read with no isNull check, unlike all the others. The
                  // write adapters also bind them with no null branch, so both sides treat them as
                  // always present.
                  item.setDownload_created_at(cursor.getLong(createdAtIndex));
                  item.setDownload_progress(cursor.getInt(progressIndex));
                  item.setDownload_status(cursor.getInt(statusIndex));
                  item.setDownload_ID(cursor.isNull(downloadIdIndex) ? null : Long.valueOf(cursor.getLong(downloadIdIndex)));
                  item.setDownload_path(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                  item.setPanda_key(cursor.isNull(pandaKeyIndex) ? null : cursor.getString(pandaKeyIndex));
                  result.add(item);
               }
               return result;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getCompletedDownloadsBefore(long createdBefore, Z4.c_2<? super List<DownloadItem>> continuation) {
      final l_2 query = l_2.f(1, "SELECT * from Downloads WHERE (download_status = 3) AND download_created_at < ? ORDER BY download_created_at DESC");
      query.h0(1, createdBefore);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = u1.j_2.e(DownloadRoomDao.this.database, query, false);
            try {
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_description");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_duration");
               int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_file");
               int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
               int seenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_seen");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_name");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_order");
               int shortDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_short_desc");
               int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_thumb");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_type");
               int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_id");
               int videoHostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_host");
               int nextLessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_next_lesson_id");
               int watermarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_watermark");
               int percentSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_percent_seen");
               int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_last_time_seconds");
               int maxTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_max_time_seconds");
               int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_favorite");
               int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
               int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
               int productThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_thumb");
               int productImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_image");
               int moduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_id");
               int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_name");
               int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_created_at");
               int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
               int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_ID");
               int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_path");
               int pandaKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panda_key");
               List<DownloadItem> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  DownloadItem item = new DownloadItem();
                  item.setLesson_description(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                  item.setLesson_duration(cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex)));
                  item.setLesson_file(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                  item.setLesson_id(cursor.isNull(lessonIdIndex) ? null : Integer.valueOf(cursor.getInt(lessonIdIndex)));
                  item.setLesson_seen(cursor.isNull(seenIndex) ? null : Boolean.valueOf(cursor.getInt(seenIndex) != 0));
                  item.setLesson_name(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                  item.setLesson_order(cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex)));
                  item.setLesson_short_desc(cursor.isNull(shortDescIndex) ? null : cursor.getString(shortDescIndex));
                  item.setLesson_thumb(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex));
                  item.setLesson_type(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                  item.setLesson_video_id(cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex));
                  item.setLesson_video_host(cursor.isNull(videoHostIndex) ? null : cursor.getString(videoHostIndex));
                  item.setLesson_next_lesson_id(cursor.isNull(nextLessonIdIndex) ? null : Integer.valueOf(cursor.getInt(nextLessonIdIndex)));
                  item.setLesson_watermark(cursor.isNull(watermarkIndex) ? null : Boolean.valueOf(cursor.getInt(watermarkIndex) != 0));
                  item.setLesson_percent_seen(cursor.isNull(percentSeenIndex) ? null : Integer.valueOf(cursor.getInt(percentSeenIndex)));
                  item.setLesson_last_time_seconds(cursor.isNull(lastTimeIndex) ? null : Integer.valueOf(cursor.getInt(lastTimeIndex)));
                  item.setLesson_max_time_seconds(cursor.isNull(maxTimeIndex) ? null : Integer.valueOf(cursor.getInt(maxTimeIndex)));
                  item.setLesson_favorite(cursor.isNull(favoriteIndex) ? null : Boolean.valueOf(cursor.getInt(favoriteIndex) != 0));
                  item.setProduct_id(cursor.isNull(productIdIndex) ? null : Integer.valueOf(cursor.getInt(productIdIndex)));
                  item.setProduct_name(cursor.isNull(productNameIndex) ? null : cursor.getString(productNameIndex));
                  item.setProduct_thumb(cursor.isNull(productThumbIndex) ? null : cursor.getString(productThumbIndex));
                  item.setProduct_image(cursor.isNull(productImageIndex) ? null : cursor.getString(productImageIndex));
                  item.setModule_id(cursor.isNull(moduleIdIndex) ? null : Integer.valueOf(cursor.getInt(moduleIdIndex)));
                  item.setModule_name(cursor.isNull(moduleNameIndex) ? null : cursor.getString(moduleNameIndex));
                  item.setDownload_created_at(cursor.getLong(createdAtIndex));
                  item.setDownload_progress(cursor.getInt(progressIndex));
                  item.setDownload_status(cursor.getInt(statusIndex));
                  item.setDownload_ID(cursor.isNull(downloadIdIndex) ? null : Long.valueOf(cursor.getLong(downloadIdIndex)));
                  item.setDownload_path(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                  item.setPanda_key(cursor.isNull(pandaKeyIndex) ? null : cursor.getString(pandaKeyIndex));
                  result.add(item);
               }
               return result;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getDownloadById(long downloadId, Z4.c_2<? super List<DownloadItem>> continuation) {
      final l_2 query = l_2.f(1, "SELECT * FROM Downloads WHERE download_ID = ?");
      query.h0(1, downloadId);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = u1.j_2.e(DownloadRoomDao.this.database, query, false);
            try {
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_description");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_duration");
               int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_file");
               int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
               int seenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_seen");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_name");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_order");
               int shortDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_short_desc");
               int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_thumb");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_type");
               int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_id");
               int videoHostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_host");
               int nextLessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_next_lesson_id");
               int watermarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_watermark");
               int percentSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_percent_seen");
               int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_last_time_seconds");
               int maxTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_max_time_seconds");
               int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_favorite");
               int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
               int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
               int productThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_thumb");
               int productImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_image");
               int moduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_id");
               int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_name");
               int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_created_at");
               int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
               int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_ID");
               int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_path");
               int pandaKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panda_key");
               List<DownloadItem> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  DownloadItem item = new DownloadItem();
                  item.setLesson_description(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                  item.setLesson_duration(cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex)));
                  item.setLesson_file(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                  item.setLesson_id(cursor.isNull(lessonIdIndex) ? null : Integer.valueOf(cursor.getInt(lessonIdIndex)));
                  item.setLesson_seen(cursor.isNull(seenIndex) ? null : Boolean.valueOf(cursor.getInt(seenIndex) != 0));
                  item.setLesson_name(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                  item.setLesson_order(cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex)));
                  item.setLesson_short_desc(cursor.isNull(shortDescIndex) ? null : cursor.getString(shortDescIndex));
                  item.setLesson_thumb(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex));
                  item.setLesson_type(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                  item.setLesson_video_id(cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex));
                  item.setLesson_video_host(cursor.isNull(videoHostIndex) ? null : cursor.getString(videoHostIndex));
                  item.setLesson_next_lesson_id(cursor.isNull(nextLessonIdIndex) ? null : Integer.valueOf(cursor.getInt(nextLessonIdIndex)));
                  item.setLesson_watermark(cursor.isNull(watermarkIndex) ? null : Boolean.valueOf(cursor.getInt(watermarkIndex) != 0));
                  item.setLesson_percent_seen(cursor.isNull(percentSeenIndex) ? null : Integer.valueOf(cursor.getInt(percentSeenIndex)));
                  item.setLesson_last_time_seconds(cursor.isNull(lastTimeIndex) ? null : Integer.valueOf(cursor.getInt(lastTimeIndex)));
                  item.setLesson_max_time_seconds(cursor.isNull(maxTimeIndex) ? null : Integer.valueOf(cursor.getInt(maxTimeIndex)));
                  item.setLesson_favorite(cursor.isNull(favoriteIndex) ? null : Boolean.valueOf(cursor.getInt(favoriteIndex) != 0));
                  item.setProduct_id(cursor.isNull(productIdIndex) ? null : Integer.valueOf(cursor.getInt(productIdIndex)));
                  item.setProduct_name(cursor.isNull(productNameIndex) ? null : cursor.getString(productNameIndex));
                  item.setProduct_thumb(cursor.isNull(productThumbIndex) ? null : cursor.getString(productThumbIndex));
                  item.setProduct_image(cursor.isNull(productImageIndex) ? null : cursor.getString(productImageIndex));
                  item.setModule_id(cursor.isNull(moduleIdIndex) ? null : Integer.valueOf(cursor.getInt(moduleIdIndex)));
                  item.setModule_name(cursor.isNull(moduleNameIndex) ? null : cursor.getString(moduleNameIndex));
                  item.setDownload_created_at(cursor.getLong(createdAtIndex));
                  item.setDownload_progress(cursor.getInt(progressIndex));
                  item.setDownload_status(cursor.getInt(statusIndex));
                  item.setDownload_ID(cursor.isNull(downloadIdIndex) ? null : Long.valueOf(cursor.getLong(downloadIdIndex)));
                  item.setDownload_path(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                  item.setPanda_key(cursor.isNull(pandaKeyIndex) ? null : cursor.getString(pandaKeyIndex));
                  result.add(item);
               }
               return result;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getDownloadsByLessonId(int lessonId, Z4.c_2<? super List<DownloadItem>> continuation) {
      final l_2 query = l_2.f(1, "SELECT * FROM Downloads WHERE lesson_id = ?");
      query.h0(1, lessonId);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = u1.j_2.e(DownloadRoomDao.this.database, query, false);
            try {
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_description");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_duration");
               int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_file");
               int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
               int seenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_seen");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_name");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_order");
               int shortDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_short_desc");
               int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_thumb");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_type");
               int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_id");
               int videoHostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_host");
               int nextLessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_next_lesson_id");
               int watermarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_watermark");
               int percentSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_percent_seen");
               int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_last_time_seconds");
               int maxTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_max_time_seconds");
               int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_favorite");
               int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
               int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
               int productThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_thumb");
               int productImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_image");
               int moduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_id");
               int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_name");
               int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_created_at");
               int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
               int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_ID");
               int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_path");
               int pandaKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panda_key");
               List<DownloadItem> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  DownloadItem item = new DownloadItem();
                  item.setLesson_description(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                  item.setLesson_duration(cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex)));
                  item.setLesson_file(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                  item.setLesson_id(cursor.isNull(lessonIdIndex) ? null : Integer.valueOf(cursor.getInt(lessonIdIndex)));
                  item.setLesson_seen(cursor.isNull(seenIndex) ? null : Boolean.valueOf(cursor.getInt(seenIndex) != 0));
                  item.setLesson_name(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                  item.setLesson_order(cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex)));
                  item.setLesson_short_desc(cursor.isNull(shortDescIndex) ? null : cursor.getString(shortDescIndex));
                  item.setLesson_thumb(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex));
                  item.setLesson_type(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                  item.setLesson_video_id(cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex));
                  item.setLesson_video_host(cursor.isNull(videoHostIndex) ? null : cursor.getString(videoHostIndex));
                  item.setLesson_next_lesson_id(cursor.isNull(nextLessonIdIndex) ? null : Integer.valueOf(cursor.getInt(nextLessonIdIndex)));
                  item.setLesson_watermark(cursor.isNull(watermarkIndex) ? null : Boolean.valueOf(cursor.getInt(watermarkIndex) != 0));
                  item.setLesson_percent_seen(cursor.isNull(percentSeenIndex) ? null : Integer.valueOf(cursor.getInt(percentSeenIndex)));
                  item.setLesson_last_time_seconds(cursor.isNull(lastTimeIndex) ? null : Integer.valueOf(cursor.getInt(lastTimeIndex)));
                  item.setLesson_max_time_seconds(cursor.isNull(maxTimeIndex) ? null : Integer.valueOf(cursor.getInt(maxTimeIndex)));
                  item.setLesson_favorite(cursor.isNull(favoriteIndex) ? null : Boolean.valueOf(cursor.getInt(favoriteIndex) != 0));
                  item.setProduct_id(cursor.isNull(productIdIndex) ? null : Integer.valueOf(cursor.getInt(productIdIndex)));
                  item.setProduct_name(cursor.isNull(productNameIndex) ? null : cursor.getString(productNameIndex));
                  item.setProduct_thumb(cursor.isNull(productThumbIndex) ? null : cursor.getString(productThumbIndex));
                  item.setProduct_image(cursor.isNull(productImageIndex) ? null : cursor.getString(productImageIndex));
                  item.setModule_id(cursor.isNull(moduleIdIndex) ? null : Integer.valueOf(cursor.getInt(moduleIdIndex)));
                  item.setModule_name(cursor.isNull(moduleNameIndex) ? null : cursor.getString(moduleNameIndex));
                  item.setDownload_created_at(cursor.getLong(createdAtIndex));
                  item.setDownload_progress(cursor.getInt(progressIndex));
                  item.setDownload_status(cursor.getInt(statusIndex));
                  item.setDownload_ID(cursor.isNull(downloadIdIndex) ? null : Long.valueOf(cursor.getLong(downloadIdIndex)));
                  item.setDownload_path(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                  item.setPanda_key(cursor.isNull(pandaKeyIndex) ? null : cursor.getString(pandaKeyIndex));
                  result.add(item);
               }
               return result;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getDownloadsByProductId(int productId, Z4.c_2<? super List<DownloadItem>> continuation) {
      final l_2 query = l_2.f(1, "SELECT * from Downloads WHERE product_id = ? ORDER BY download_created_at ASC");
      query.h0(1, productId);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = u1.j_2.e(DownloadRoomDao.this.database, query, false);
            try {
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_description");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_duration");
               int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_file");
               int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
               int seenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_seen");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_name");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_order");
               int shortDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_short_desc");
               int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_thumb");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_type");
               int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_id");
               int videoHostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_host");
               int nextLessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_next_lesson_id");
               int watermarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_watermark");
               int percentSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_percent_seen");
               int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_last_time_seconds");
               int maxTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_max_time_seconds");
               int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_favorite");
               int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
               int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
               int productThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_thumb");
               int productImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_image");
               int moduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_id");
               int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_name");
               int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_created_at");
               int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
               int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_ID");
               int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_path");
               int pandaKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panda_key");
               List<DownloadItem> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  DownloadItem item = new DownloadItem();
                  item.setLesson_description(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                  item.setLesson_duration(cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex)));
                  item.setLesson_file(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                  item.setLesson_id(cursor.isNull(lessonIdIndex) ? null : Integer.valueOf(cursor.getInt(lessonIdIndex)));
                  item.setLesson_seen(cursor.isNull(seenIndex) ? null : Boolean.valueOf(cursor.getInt(seenIndex) != 0));
                  item.setLesson_name(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                  item.setLesson_order(cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex)));
                  item.setLesson_short_desc(cursor.isNull(shortDescIndex) ? null : cursor.getString(shortDescIndex));
                  item.setLesson_thumb(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex));
                  item.setLesson_type(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                  item.setLesson_video_id(cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex));
                  item.setLesson_video_host(cursor.isNull(videoHostIndex) ? null : cursor.getString(videoHostIndex));
                  item.setLesson_next_lesson_id(cursor.isNull(nextLessonIdIndex) ? null : Integer.valueOf(cursor.getInt(nextLessonIdIndex)));
                  item.setLesson_watermark(cursor.isNull(watermarkIndex) ? null : Boolean.valueOf(cursor.getInt(watermarkIndex) != 0));
                  item.setLesson_percent_seen(cursor.isNull(percentSeenIndex) ? null : Integer.valueOf(cursor.getInt(percentSeenIndex)));
                  item.setLesson_last_time_seconds(cursor.isNull(lastTimeIndex) ? null : Integer.valueOf(cursor.getInt(lastTimeIndex)));
                  item.setLesson_max_time_seconds(cursor.isNull(maxTimeIndex) ? null : Integer.valueOf(cursor.getInt(maxTimeIndex)));
                  item.setLesson_favorite(cursor.isNull(favoriteIndex) ? null : Boolean.valueOf(cursor.getInt(favoriteIndex) != 0));
                  item.setProduct_id(cursor.isNull(productIdIndex) ? null : Integer.valueOf(cursor.getInt(productIdIndex)));
                  item.setProduct_name(cursor.isNull(productNameIndex) ? null : cursor.getString(productNameIndex));
                  item.setProduct_thumb(cursor.isNull(productThumbIndex) ? null : cursor.getString(productThumbIndex));
                  item.setProduct_image(cursor.isNull(productImageIndex) ? null : cursor.getString(productImageIndex));
                  item.setModule_id(cursor.isNull(moduleIdIndex) ? null : Integer.valueOf(cursor.getInt(moduleIdIndex)));
                  item.setModule_name(cursor.isNull(moduleNameIndex) ? null : cursor.getString(moduleNameIndex));
                  item.setDownload_created_at(cursor.getLong(createdAtIndex));
                  item.setDownload_progress(cursor.getInt(progressIndex));
                  item.setDownload_status(cursor.getInt(statusIndex));
                  item.setDownload_ID(cursor.isNull(downloadIdIndex) ? null : Long.valueOf(cursor.getLong(downloadIdIndex)));
                  item.setDownload_path(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                  item.setPanda_key(cursor.isNull(pandaKeyIndex) ? null : cursor.getString(pandaKeyIndex));
                  result.add(item);
               }
               return result;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getPendingDownloadsBefore(long createdBefore, Z4.c_2<? super List<DownloadItem>> continuation) {
      final l_2 query = l_2.f(1, "SELECT * from Downloads WHERE (download_status = 1 OR download_status = 0 OR download_status = 5) AND download_created_at < ? ORDER BY download_created_at DESC");
      query.h0(1, createdBefore);
      CancellationSignal signal = new CancellationSignal();
      return androidx.room.a_2.a(this.database, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = u1.j_2.e(DownloadRoomDao.this.database, query, false);
            try {
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_description");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_duration");
               int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_file");
               int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
               int seenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_seen");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_name");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_order");
               int shortDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_short_desc");
               int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_thumb");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_type");
               int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_id");
               int videoHostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_host");
               int nextLessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_next_lesson_id");
               int watermarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_watermark");
               int percentSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_percent_seen");
               int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_last_time_seconds");
               int maxTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_max_time_seconds");
               int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_favorite");
               int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
               int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
               int productThumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_thumb");
               int productImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_image");
               int moduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_id");
               int moduleNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module_name");
               int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_created_at");
               int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
               int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_ID");
               int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_path");
               int pandaKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "panda_key");
               List<DownloadItem> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  DownloadItem item = new DownloadItem();
                  item.setLesson_description(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                  item.setLesson_duration(cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex)));
                  item.setLesson_file(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                  item.setLesson_id(cursor.isNull(lessonIdIndex) ? null : Integer.valueOf(cursor.getInt(lessonIdIndex)));
                  item.setLesson_seen(cursor.isNull(seenIndex) ? null : Boolean.valueOf(cursor.getInt(seenIndex) != 0));
                  item.setLesson_name(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                  item.setLesson_order(cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex)));
                  item.setLesson_short_desc(cursor.isNull(shortDescIndex) ? null : cursor.getString(shortDescIndex));
                  item.setLesson_thumb(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex));
                  item.setLesson_type(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                  item.setLesson_video_id(cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex));
                  item.setLesson_video_host(cursor.isNull(videoHostIndex) ? null : cursor.getString(videoHostIndex));
                  item.setLesson_next_lesson_id(cursor.isNull(nextLessonIdIndex) ? null : Integer.valueOf(cursor.getInt(nextLessonIdIndex)));
                  item.setLesson_watermark(cursor.isNull(watermarkIndex) ? null : Boolean.valueOf(cursor.getInt(watermarkIndex) != 0));
                  item.setLesson_percent_seen(cursor.isNull(percentSeenIndex) ? null : Integer.valueOf(cursor.getInt(percentSeenIndex)));
                  item.setLesson_last_time_seconds(cursor.isNull(lastTimeIndex) ? null : Integer.valueOf(cursor.getInt(lastTimeIndex)));
                  item.setLesson_max_time_seconds(cursor.isNull(maxTimeIndex) ? null : Integer.valueOf(cursor.getInt(maxTimeIndex)));
                  item.setLesson_favorite(cursor.isNull(favoriteIndex) ? null : Boolean.valueOf(cursor.getInt(favoriteIndex) != 0));
                  item.setProduct_id(cursor.isNull(productIdIndex) ? null : Integer.valueOf(cursor.getInt(productIdIndex)));
                  item.setProduct_name(cursor.isNull(productNameIndex) ? null : cursor.getString(productNameIndex));
                  item.setProduct_thumb(cursor.isNull(productThumbIndex) ? null : cursor.getString(productThumbIndex));
                  item.setProduct_image(cursor.isNull(productImageIndex) ? null : cursor.getString(productImageIndex));
                  item.setModule_id(cursor.isNull(moduleIdIndex) ? null : Integer.valueOf(cursor.getInt(moduleIdIndex)));
                  item.setModule_name(cursor.isNull(moduleNameIndex) ? null : cursor.getString(moduleNameIndex));
                  item.setDownload_created_at(cursor.getLong(createdAtIndex));
                  item.setDownload_progress(cursor.getInt(progressIndex));
                  item.setDownload_status(cursor.getInt(statusIndex));
                  item.setDownload_ID(cursor.isNull(downloadIdIndex) ? null : Long.valueOf(cursor.getLong(downloadIdIndex)));
                  item.setDownload_path(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                  item.setPanda_key(cursor.isNull(pandaKeyIndex) ? null : cursor.getString(pandaKeyIndex));
                  result.add(item);
               }
               return result;
            } finally {
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteDownload(final DownloadItem item, Z4.c_2<? super V4.f> continuation) {
      return androidx.room.a_2.b(this.database, new Callable<V4.f>() {
         @Override
         public V4.f call() throws Exception {
            DownloadRoomDao.this.database.c();

            V4.f result;
            try {
               // The deletion adapter matches on lesson_id, so it removes every row sharing the
               // item's lesson_id, not only the row with its download_ID.
               DownloadRoomDao.this.deletionAdapter.g(item);
               DownloadRoomDao.this.database.x();
               result = V4.f.a;
            } finally {
               DownloadRoomDao.this.database.f();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object insertDownload(final DownloadItem item, Z4.c_2<? super V4.f> continuation) {
      return androidx.room.a_2.b(this.database, new Callable<V4.f>() {
         @Override
         public V4.f call() throws Exception {
            DownloadRoomDao.this.database.c();

            V4.f result;
            try {
               // The SQL is INSERT OR REPLACE, so an item that clashes with an existing row on a
               // unique key replaces that row instead of failing.
               DownloadRoomDao.this.insertionAdapter.h(item);
               DownloadRoomDao.this.database.x();
               result = V4.f.a;
            } finally {
               DownloadRoomDao.this.database.f();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public m_2 observeActiveDownloadCount(long createdSince) {
      l_2 query = l_2.f(1, "SELECT COUNT(*) from Downloads WHERE (download_status = 3 AND download_created_at >= ?) OR download_status = 0 OR download_status = 1 OR download_status = 5 ORDER BY download_created_at DESC");
      query.h0(1, createdSince);
      // Downloads is the only table this query reads, and the only one listed here.
      return this.database.j().b(new String[]{"Downloads"}, false, new ActiveDownloadCountCallable(this, query));
   }

   @Override
   public m_2 observeCompletedDownloads() {
      l_2 query = l_2.f(0, "SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC");
      return this.database.j().b(new String[]{"Downloads"}, false, new CompletedDownloadsCallable(this, query));
   }

   @Override
   public m_2 observeCompletedDownloadsByProductId(int productId) {
      l_2 query = l_2.f(1, "SELECT * from Downloads WHERE download_status = 3 AND product_id = ? ORDER BY download_created_at ASC");
      query.h0(1, productId);
      return this.database.j().b(new String[]{"Downloads"}, false, new CompletedProductDownloadsCallable(this, query));
   }

   @Override
   public m_2 observeDownloadsByLessonId(int lessonId) {
      l_2 query = l_2.f(1, "SELECT * FROM Downloads WHERE lesson_id = ?");
      query.h0(1, lessonId);
      return this.database.j().b(new String[]{"Downloads"}, false, new LessonDownloadsCallable(this, query));
   }

   @Override
   public Object updateDownload(final DownloadItem item, Z4.c_2<? super V4.f> continuation) {
      return androidx.room.a_2.b(this.database, new Callable<V4.f>() {
         @Override
         public V4.f call() throws Exception {
            DownloadRoomDao.this.database.c();

            V4.f result;
            try {
               DownloadRoomDao.this.updateAdapter.g(item);
               DownloadRoomDao.this.database.x();
               result = V4.f.a;
            } finally {
               DownloadRoomDao.this.database.f();
            }

            return result;
         }
      }, continuation);
   }
}
