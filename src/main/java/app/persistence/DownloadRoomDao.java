/*
 * Reads and writes the Downloads table for coroutine and LiveData callers, plus one lookup in
 * Attachments. Each suspend-style read acquires a pooled RoomSQLiteQuery, binds its arguments, and
 * runs a callable through CoroutinesRoom.execute that maps every cursor row by column name into a
 * new item, then closes the cursor and releases the query. Each write wraps one of the three
 * entity adapters in an explicit transaction. The LiveData readers bind their query once and pass
 * it, with this DAO, to a helper registered on the invalidation tracker for Downloads.
 * download_status values 0, 1, 3 and 5 and created-at cutoffs split rows between the listing,
 * expiry and counting queries.
 */
package app.persistence;

import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements DownloadDao over one RoomDatabase, shared by every query here and by the three
 * adapters built in the constructor.
 */
public final class DownloadRoomDao implements DownloadDao {
   /**
    * Used both to run queries and to open the transactions that wrap each write; the anonymous
    * callables reach it through DownloadRoomDao.this.
    */
   private final RoomDatabase database;
   /**
    * Runs the DELETE keyed on lesson_id; it has the same declared type as updateAdapter, so only
    * the constructor's assignments tell the two apart.
    */
   private final EntityDeletionOrUpdateAdapter deletionAdapter;
   /**
    * Runs the INSERT OR REPLACE over all 30 columns for insertDownload.
    */
   private final EntityInsertionAdapter insertionAdapter;
   /**
    * Runs the UPDATE OR ABORT keyed on lesson_id for updateDownload.
    */
   private final EntityDeletionOrUpdateAdapter updateAdapter;

   /**
    * Every adapter is bound to the same database that the write methods begin their transactions
    * on. Swapping the deletion and update assignments would still compile, because both fields
    * share a type, but updateDownload would then delete rows.
    */
   public DownloadRoomDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new DownloadInsertionAdapter(database);
      this.deletionAdapter = new DownloadDeletionAdapter(database);
      this.updateAdapter = new DownloadUpdateAdapter(database);
   }

   /**
    * Static accessor returning the private database field of the given DAO; the instance methods
    * in this class read the field directly.
    */
   static RoomDatabase getDatabase(DownloadRoomDao dao) {
      return dao.database;
   }

   /**
    * Returns, through the continuation, every Attachments row whose lesson_id equals the argument,
    * each mapped into an AttachmentItem. The return type is Object because a Kotlin suspend
    * function seen from Java may return a suspension marker in place of the result. No ORDER BY is
    * given, so the list order is whatever SQLite produces.
    */
   @Override
   public Object getDownloadedAttachmentsByLessonId(int lessonId, Continuation<? super List<AttachmentItem>> continuation) {
      // acquire takes a query object from Room's shared pool sized for one argument, matching the
      // single ? in the SQL; the finally block below releases it so the pool can reuse it.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Attachments WHERE lesson_id = ?", 1);
      // The int is widened to long for binding, since SQLite integers are 64-bit; lesson 12 binds
      // as 12L.
      query.bindLong(1, lessonId);
      // Handed to CoroutinesRoom.execute, which cancels it when the calling coroutine is
      // cancelled.
      CancellationSignal signal = new CancellationSignal();
      // false tells Room this read needs no transaction of its own; the callable's result or
      // exception resumes the continuation.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<AttachmentItem>>() {
         // call() is what Room invokes to do the work; its return value becomes the suspend
         // function's result.
         @Override
         public List<AttachmentItem> call() throws Exception {
            // The false argument reads the cursor as returned rather than copying it first; the
            // cursor must be closed, which the finally block does even if mapping throws.
            Cursor cursor = DBUtil.query(DownloadRoomDao.this.database, query, false, null);
            try {
               // Column positions are looked up by name once, before the loop; a column missing
               // from the result makes getColumnIndexOrThrow throw, so with SELECT * renaming a
               // table column fails loudly instead of reading the wrong one.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
               int fileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
               int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
               int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               // order is an SQL keyword, but looking the column up by name on the cursor involves
               // no SQL and needs no quoting.
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
               int shareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share");
               // Pre-sized to the row count; with no matching rows the loop never runs and an
               // empty list, not null, is returned.
               List<AttachmentItem> result = new ArrayList<>(cursor.getCount());
               // moveToNext starts from before the first row and returns false after the last, so
               // each row is visited exactly once.
               while (cursor.moveToNext()) {
                  // Every column is read as nullable: isNull is checked first because what getInt
                  // or getString give for a NULL value is left to the Cursor implementation, and
                  // the check keeps it as Java null.
                  Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                  // Named attachmentLessonId to keep it apart from the captured lessonId argument;
                  // for rows this query returns it equals that argument, yet it is still read
                  // through isNull.
                  Integer attachmentLessonId = cursor.isNull(lessonIdIndex) ? null : Integer.valueOf(cursor.getInt(lessonIdIndex));
                  String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                  String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                  String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                  Integer order = cursor.isNull(orderIndex) ? null : Integer.valueOf(cursor.getInt(orderIndex));
                  // Any nonzero stored integer reads as true: 1 gives true, 0 gives false, NULL
                  // gives null.
                  Boolean share = cursor.isNull(shareIndex) ? null : Boolean.valueOf(cursor.getInt(shareIndex) != 0);
                  // The constructor takes its seven values by position; fileUrl, filePath and
                  // title are all Strings, so swapping two of them would compile and store data in
                  // the wrong fields.
                  result.add(new AttachmentItem(id, attachmentLessonId, fileUrl, filePath, title, order, share));
               }
               // Returned only after the finally block has run; the items hold plain values copied
               // out of the cursor and need no open cursor.
               return result;
            } finally {
               // Both cleanup calls run whether mapping succeeds or throws, so a failed read
               // neither leaks the cursor nor keeps the pooled query out of the pool.
               cursor.close();
               query.release();
            }
         }
      }, continuation);
   }

   /**
    * Returns every Downloads row with download_status 3, oldest download_created_at first.
    * Example: status-3 rows created at 200, 50 and 120 come back as 50, 120, 200, while a row with
    * status 1 is left out. getDownloads runs the same SQL as a LiveData.
    */
   @Override
   public Object getAllDownloads(Continuation<? super List<DownloadItem>> continuation) {
      // The second acquire argument is 0 because this SQL has no placeholders, so nothing is bound
      // before execution.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC", 0);
      CancellationSignal signal = new CancellationSignal();
      // Each call builds a new callable capturing this query, so the pooled query object serves
      // one execution before it is released.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = DBUtil.query(DownloadRoomDao.this.database, query, false, null);
            try {
               // The 30 name lookups cover every column the insertion adapter writes; a column
               // added to the table but not listed here is never set on the returned item.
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
                  // One new DownloadItem per row, filled through setters, so each list entry is a
                  // separate object.
                  DownloadItem item = new DownloadItem();
                  item.setLesson_description(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                  // Integer columns are boxed with Integer.valueOf so that NULL can be kept: a
                  // lesson_duration of 95 becomes Integer 95, a NULL becomes null.
                  item.setLesson_duration(cursor.isNull(durationIndex) ? null : Integer.valueOf(cursor.getInt(durationIndex)));
                  item.setLesson_file(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                  item.setLesson_id(cursor.isNull(lessonIdIndex) ? null : Integer.valueOf(cursor.getInt(lessonIdIndex)));
                  // The adapters store Booleans as 0/1; != 0 turns them back, and NULL stays null
                  // so an unset flag is not read as false.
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
                  // These three columns are read as primitives with no isNull check, matching the
                  // adapters, which bind numbers to them on every write.
                  item.setDownload_created_at(cursor.getLong(createdAtIndex));
                  // download_status comes back as the stored int; for rows from this query it is
                  // 3, given the WHERE clause.
                  item.setDownload_progress(cursor.getInt(progressIndex));
                  item.setDownload_status(cursor.getInt(statusIndex));
                  // download_ID is read with getLong and boxed as Long, the same width the
                  // adapters bind.
                  item.setDownload_ID(cursor.isNull(downloadIdIndex) ? null : Long.valueOf(cursor.getLong(downloadIdIndex)));
                  item.setDownload_path(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                  item.setPanda_key(cursor.isNull(pandaKeyIndex) ? null : cursor.getString(pandaKeyIndex));
                  // Items are added in cursor order, so the ORDER BY in the SQL decides the list
                  // order.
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

   /**
    * Returns status-3 rows created strictly before the cutoff, newest first. With cutoff 1000,
    * rows created at 999 and 400 come back as 999, 400, and a row at 1000 is excluded. For the
    * same cutoff these are exactly the status-3 rows that getValidDownloadsCount leaves out, since
    * that query uses >=.
    */
   @Override
   public Object getDownloadsExpiredBefore(long createdBefore, Continuation<? super List<DownloadItem>> continuation) {
      // AND binds tighter than OR in SQL, so if more statuses are OR-ed inside these parentheses,
      // the date cutoff still applies to each of them.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE (download_status = 3) AND download_created_at < ? ORDER BY download_created_at DESC", 1);
      // The cutoff is compared with download_created_at as given; this method does not compute it,
      // so its unit must match the values stored at insert time.
      query.bindLong(1, createdBefore);
      CancellationSignal signal = new CancellationSignal();
      // Same execution path as the other reads: no transaction, cancellable through the signal,
      // result delivered to the continuation.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = DBUtil.query(DownloadRoomDao.this.database, query, false, null);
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
                  // download_created_at comes back as the long that the cutoff above was compared
                  // with.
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

   /**
    * Looks rows up by download_ID and returns them as a list: empty when none match, and holding
    * more than one item if several rows share the ID, since nothing here limits the result. A row
    * whose download_ID is NULL never matches, because = against NULL is not true in SQL.
    */
   @Override
   public Object getDownloadByDownloadId(long downloadId, Continuation<? super List<DownloadItem>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Downloads WHERE download_ID = ?", 1);
      // Bound with bindLong directly, as download_ID is a long here and in the adapters.
      query.bindLong(1, downloadId);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = DBUtil.query(DownloadRoomDao.this.database, query, false, null);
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
                  // The matched column itself; since the WHERE clause compared it with a bound
                  // long, every returned item has a non-null download_ID equal to the argument.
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

   /**
    * Returns all rows for one lesson_id in no defined order and with no status filter, so rows of
    * every download_status are included. getDownloadByLessonIdLiveData runs the same SQL as a
    * LiveData.
    */
   @Override
   public Object getDownloadsByLessonId(int lessonId, Continuation<? super List<DownloadItem>> continuation) {
      // Matches the column that the update and delete adapters key on; for a lesson with no row,
      // the list is empty.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Downloads WHERE lesson_id = ?", 1);
      query.bindLong(1, lessonId);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = DBUtil.query(DownloadRoomDao.this.database, query, false, null);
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
                  // Read back through the same isNull path as in the other queries, though rows
                  // here carry the bound id.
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

   /**
    * Returns every row for one product_id, oldest first, whatever its download_status;
    * getDownloadsByProduct keeps only status 3. Example: for product 4 with one row of status 1
    * and one of status 3, this returns both, and the LiveData version returns only the status-3
    * row.
    */
   @Override
   public Object getAllDownloadsByProduct(int productId, Continuation<? super List<DownloadItem>> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE product_id = ? ORDER BY download_created_at ASC", 1);
      // Only product_id is bound; the ORDER BY is download_created_at ascending, as in
      // getAllDownloads.
      query.bindLong(1, productId);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = DBUtil.query(DownloadRoomDao.this.database, query, false, null);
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
                  // Status is read back as stored, so items in this list may carry any status
                  // value, not only 3.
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

   /**
    * Runs a SELECT only and returns rows with download_status 0, 1 or 5 created strictly before
    * the cutoff, newest first; this method changes no rows. Example with cutoff 1000: a status-1
    * row at 800 and a status-0 row at 950 come back as 950, 800, while a status-3 row at 800 or a
    * status-5 row at 1000 does not.
    */
   @Override
   public Object deleteExpiredDownloads(long createdBefore, Continuation<? super List<DownloadItem>> continuation) {
      // The parentheses make the date test apply to all three statuses; without them AND would
      // attach only to status 5, and every status-0 and status-1 row would match at any age.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE (download_status = 1 OR download_status = 0 OR download_status = 5) AND download_created_at < ? ORDER BY download_created_at DESC", 1);
      query.bindLong(1, createdBefore);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<DownloadItem>>() {
         @Override
         public List<DownloadItem> call() throws Exception {
            Cursor cursor = DBUtil.query(DownloadRoomDao.this.database, query, false, null);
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
                  // Each returned item carries its status, one of 0, 1 or 5 given the WHERE
                  // clause.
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

   /**
    * Deletes the Downloads row whose lesson_id equals the item's lesson_id; the item's other
    * fields play no part in choosing the row. A missing row or a null lesson_id leaves the table
    * unchanged and raises no error.
    */
   @Override
   public Object deleteDownload(final DownloadItem item, Continuation<? super Unit> continuation) {
      // true makes Room dispatch the callable on its transaction executor rather than the plain
      // query path.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Every beginTransaction must be matched by the endTransaction in finally; the try
            // starts right after it so that match holds even when the delete throws.
            DownloadRoomDao.this.database.beginTransaction();

            // Assigned only after the statement and the success mark, so reaching the return means
            // the delete was marked to commit.
            Unit result;
            try {
               // handle() binds the item's lesson_id and runs the DELETE; the affected-row count
               // it returns is not used.
               DownloadRoomDao.this.deletionAdapter.handle(item);
               // Reached only if handle() returned; if it throws, this is skipped, endTransaction
               // rolls the delete back and the exception resumes the continuation.
               DownloadRoomDao.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               DownloadRoomDao.this.database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Saves the whole item through INSERT OR REPLACE inside a transaction. When the row clashes on
    * a key with an existing one, the existing row is replaced, so this can overwrite a row as well
    * as add one.
    */
   @Override
   public Object insertDownload(final DownloadItem item, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Same transaction shape as deleteDownload: begin, run the statement, mark success,
            // then end in finally.
            DownloadRoomDao.this.database.beginTransaction();

            Unit result;
            try {
               // insert() binds all 30 values from the item and executes; no row id reaches the
               // caller, which only gets Unit.
               DownloadRoomDao.this.insertionAdapter.insert(item);
               // Marks the insert for commit; it comes after insert() so a failing insert ends the
               // transaction without it and is rolled back.
               DownloadRoomDao.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // Ends the transaction on every path; it commits only if setTransactionSuccessful
               // was reached.
               DownloadRoomDao.this.database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Counts rows that are either status 3 and created at or after the cutoff, or status 0, 1 or 5
    * at any age. Example with cutoff 1000: status-3 rows at 1000 and 1500, a status-1 row at 10
    * and a status-5 row at 200 give 4; a status-3 row at 999 and a status-2 row are not counted.
    */
   @Override
   public LiveData<Integer> getValidDownloadsCount(long createdSince) {
      // SQL evaluates AND before OR, so only the status-3 term carries the date test; the ORDER BY
      // does not change the single COUNT(*) row.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) from Downloads WHERE (download_status = 3 AND download_created_at >= ?) OR download_status = 0 OR download_status = 1 OR download_status = 5 ORDER BY download_created_at DESC", 1);
      // The cutoff is bound once when the LiveData is made; re-runs after table changes reuse it,
      // so a later cutoff needs a new call.
      query.bindLong(1, createdSince);
      // The invalidation tracker re-runs the query when a write touches Downloads while the
      // LiveData is active; false means each run is not wrapped in a transaction.
      // FirstIntegerQuery gets this DAO and the bound query.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new FirstIntegerQuery(this, query));
   }

   /**
    * LiveData form of getAllDownloads: the same status-3, oldest-first SQL, recomputed after
    * writes to Downloads.
    */
   @Override
   public LiveData<List<DownloadItem>> getDownloads() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE download_status = 3 ORDER BY download_created_at ASC", 0);
      // The query has no arguments, so it is acquired with a count of 0 and handed straight to
      // DownloadItemListFetcher with this DAO.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new DownloadItemListFetcher(this, query));
   }

   /**
    * LiveData of status-3 rows for one product, oldest first, recomputed after writes to
    * Downloads.
    */
   @Override
   public LiveData<List<DownloadItem>> getDownloadsByProduct(int productId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Downloads WHERE download_status = 3 AND product_id = ? ORDER BY download_created_at ASC", 1);
      // product_id is bound once here; a different product needs a new call and a new LiveData.
      query.bindLong(1, productId);
      // Uses DownloadItemListFetcherCopy, a different class from the one getDownloads passes, with
      // the product-bound query; both observe only the Downloads table.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new DownloadItemListFetcherCopy(this, query));
   }

   /**
    * LiveData form of getDownloadsByLessonId: all rows for one lesson_id, any status, in no
    * defined order.
    */
   @Override
   public LiveData<List<DownloadItem>> getDownloadByLessonIdLiveData(int lessonId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Downloads WHERE lesson_id = ?", 1);
      // Bound once, so this LiveData keeps reporting rows for this one lesson only.
      query.bindLong(1, lessonId);
      // DownloadItemLoader receives this DAO and the lesson-bound query; tracking only Downloads
      // means writes to other tables do not refresh it.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"Downloads"}, false, new DownloadItemLoader(this, query));
   }

   /**
    * Overwrites every column of the row whose lesson_id matches the item, inside a transaction. An
    * item whose lesson_id matches no row changes nothing and raises no error; a constraint
    * violation aborts the UPDATE, skips setTransactionSuccessful and rolls back.
    */
   @Override
   public Object updateDownload(final DownloadItem item, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The explicit transaction ties the UPDATE to the success mark; a failed statement
            // leaves the row as it was.
            DownloadRoomDao.this.database.beginTransaction();

            Unit result;
            try {
               // handle() binds 31 values, the 30 columns plus lesson_id again for the WHERE
               // clause, and executes once.
               DownloadRoomDao.this.updateAdapter.handle(item);
               DownloadRoomDao.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // Runs even when handle() throws, so the transaction does not stay open after this
               // callable returns.
               DownloadRoomDao.this.database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }
}
