/*
 * Rewrites every column of the Downloads row whose lesson_id equals the item's lesson_id.
 * createQuery() returns an UPDATE OR ABORT with 30 SET placeholders plus one in the WHERE clause,
 * and bind() fills positions 1 to 30 in the same order as the insertion adapter, then binds
 * lesson_id again at position 31. DownloadRoomDao.updateDownload runs it inside a transaction
 * through the base class's handle().
 */
package app.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.DownloadItem;

final class DownloadUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   /**
    * Room's base class prepares createQuery() against this database and calls bind() for each
    * entity passed to handle().
    */
   DownloadUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR ABORT: a constraint violation stops this statement, undoes its own changes and raises
      // an error, leaving earlier work in the enclosing transaction to the caller. lesson_id is
      // both set and matched, so the row keeps its key; example: an item with lesson_id 7 rewrites
      // only the row whose lesson_id is 7, and affects nothing when no such row exists.
      return "UPDATE OR ABORT `Downloads` SET `lesson_description` = ?,`lesson_duration` = ?,`lesson_file` = ?,`lesson_id` = ?,`lesson_seen` = ?,`lesson_name` = ?,`lesson_order` = ?,`lesson_short_desc` = ?,`lesson_thumb` = ?,`lesson_type` = ?,`lesson_video_id` = ?,`lesson_video_host` = ?,`lesson_next_lesson_id` = ?,`lesson_watermark` = ?,`lesson_percent_seen` = ?,`lesson_last_time_seconds` = ?,`lesson_max_time_seconds` = ?,`lesson_favorite` = ?,`product_id` = ?,`product_name` = ?,`product_thumb` = ?,`product_image` = ?,`module_id` = ?,`module_name` = ?,`download_created_at` = ?,`download_progress` = ?,`download_status` = ?,`download_ID` = ?,`download_path` = ?,`panda_key` = ? WHERE `lesson_id` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // The cast fails with ClassCastException for any other entity type; the positions below
      // follow the SET list, first name first.
      DownloadItem item = (DownloadItem) entity;
      if (item.getLesson_description() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, item.getLesson_description());
      }

      if (item.getLesson_duration() == null) {
         statement.bindNull(2);
      } else {
         statement.bindLong(2, (long)item.getLesson_duration());
      }

      if (item.getLesson_file() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, item.getLesson_file());
      }

      // Position 4 sets lesson_id from the same getter the WHERE clause uses at 31, so the matched
      // row keeps its key.
      if (item.getLesson_id() == null) {
         statement.bindNull(4);
      } else {
         statement.bindLong(4, (long)item.getLesson_id());
      }

      // Boolean columns are stored as 0/1 integers.
      Integer seenValue;
      // Three-state mapping: null binds NULL, true 1, false 0, matching the isNull and != 0 checks
      // the DAO uses when reading.
      if (item.getLesson_seen() == null) {
         seenValue = null;
      } else if (item.getLesson_seen()) {
         seenValue = 1;
      } else {
         seenValue = 0;
      }

      if (seenValue == null) {
         statement.bindNull(5);
      } else {
         statement.bindLong(5, (long)seenValue);
      }

      if (item.getLesson_name() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, item.getLesson_name());
      }

      if (item.getLesson_order() == null) {
         statement.bindNull(7);
      } else {
         statement.bindLong(7, (long)item.getLesson_order());
      }

      if (item.getLesson_short_desc() == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, item.getLesson_short_desc());
      }

      if (item.getLesson_thumb() == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, item.getLesson_thumb());
      }

      if (item.getLesson_type() == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, item.getLesson_type());
      }

      if (item.getLesson_video_id() == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, item.getLesson_video_id());
      }

      if (item.getLesson_video_host() == null) {
         statement.bindNull(12);
      } else {
         statement.bindString(12, item.getLesson_video_host());
      }

      if (item.getLesson_next_lesson_id() == null) {
         statement.bindNull(13);
      } else {
         statement.bindLong(13, (long)item.getLesson_next_lesson_id());
      }

      // lesson_watermark at position 14 uses the same null/1/0 mapping.
      Integer watermarkValue;
      if (item.getLesson_watermark() == null) {
         watermarkValue = null;
      } else if (item.getLesson_watermark()) {
         watermarkValue = 1;
      } else {
         watermarkValue = 0;
      }

      if (watermarkValue == null) {
         statement.bindNull(14);
      } else {
         statement.bindLong(14, (long)watermarkValue);
      }

      if (item.getLesson_percent_seen() == null) {
         statement.bindNull(15);
      } else {
         statement.bindLong(15, (long)item.getLesson_percent_seen());
      }

      if (item.getLesson_last_time_seconds() == null) {
         statement.bindNull(16);
      } else {
         statement.bindLong(16, (long)item.getLesson_last_time_seconds());
      }

      if (item.getLesson_max_time_seconds() == null) {
         statement.bindNull(17);
      } else {
         statement.bindLong(17, (long)item.getLesson_max_time_seconds());
      }

      // lesson_favorite at position 18, same mapping again.
      Integer favoriteValue;
      if (item.getLesson_favorite() == null) {
         favoriteValue = null;
      } else if (item.getLesson_favorite()) {
         favoriteValue = 1;
      } else {
         favoriteValue = 0;
      }

      if (favoriteValue == null) {
         statement.bindNull(18);
      } else {
         statement.bindLong(18, (long)favoriteValue);
      }

      if (item.getProduct_id() == null) {
         statement.bindNull(19);
      } else {
         statement.bindLong(19, (long)item.getProduct_id());
      }

      if (item.getProduct_name() == null) {
         statement.bindNull(20);
      } else {
         statement.bindString(20, item.getProduct_name());
      }

      if (item.getProduct_thumb() == null) {
         statement.bindNull(21);
      } else {
         statement.bindString(21, item.getProduct_thumb());
      }

      if (item.getProduct_image() == null) {
         statement.bindNull(22);
      } else {
         statement.bindString(22, item.getProduct_image());
      }

      if (item.getModule_id() == null) {
         statement.bindNull(23);
      } else {
         statement.bindLong(23, (long)item.getModule_id());
      }

      if (item.getModule_name() == null) {
         statement.bindNull(24);
      } else {
         statement.bindString(24, item.getModule_name());
      }

      // These three are bound with no null check, so an update always writes a number to
      // download_created_at, download_progress and download_status.
      statement.bindLong(25, item.getDownload_created_at());
      statement.bindLong(26, (long)item.getDownload_progress());
      statement.bindLong(27, (long)item.getDownload_status());
      if (item.getDownload_ID() == null) {
         statement.bindNull(28);
      } else {
         statement.bindLong(28, item.getDownload_ID());
      }

      if (item.getDownload_path() == null) {
         statement.bindNull(29);
      } else {
         statement.bindString(29, item.getDownload_path());
      }

      // Position 30 ends the SET list and the WHERE key follows as 31, so a new column goes before
      // it and the key's position shifts up by one.
      if (item.getPanda_key() == null) {
         statement.bindNull(30);
      } else {
         statement.bindString(30, item.getPanda_key());
      }

      // Binds the WHERE clause's key.
      if (item.getLesson_id() == null) {
         // A null lesson_id makes the WHERE clause `lesson_id = NULL`, which is never true in SQL,
         // so the statement changes no rows and handle() reports zero.
         statement.bindNull(31);
      } else {
         statement.bindLong(31, (long)item.getLesson_id());
      }

   }
}
