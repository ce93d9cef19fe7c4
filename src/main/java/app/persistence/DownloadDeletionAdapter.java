/*
 * Builds and binds the DELETE that removes Downloads rows by lesson_id; Room's delete/update base
 * class takes the SQL from createQuery() and calls bind() for each entity it handles.
 */
package app.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.DownloadItem;

final class DownloadDeletionAdapter extends EntityDeletionOrUpdateAdapter {
   DownloadDeletionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `Downloads` WHERE `lesson_id` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      DownloadItem item = (DownloadItem) entity;
      // A null lesson_id binds NULL, and `= NULL` is never true in SQL, so nothing is deleted.
      if (item.getLesson_id() == null) {
         statement.bindNull(1);
      } else {
         statement.bindLong(1, (long)item.getLesson_id());
      }

   }
}
