package app.persistence;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.DownloadItem;

/**
 * Deletes by lesson_id alone and ignores every other field. Two items with the same lesson_id
 * delete the same rows.
 */
final class DownloadDeletionAdapter extends u1.d_2 {
   DownloadDeletionAdapter(RoomDatabase database) {
      super(database, 0);
   }

   @Override
   public final String d() {
      return "DELETE FROM `Downloads` WHERE `lesson_id` = ?";
   }

   @Override
   public final void f(y1.f statement, Object entity) {
      DownloadItem item = (DownloadItem) entity;
      if (item.getLesson_id() == null) {
         statement.r0(1);
      } else {
         statement.h0(1, (long)item.getLesson_id());
      }

   }
}
