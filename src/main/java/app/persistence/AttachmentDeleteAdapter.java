/*
 * Binds an attachment's id into a single-row DELETE on the Attachments table for Room's deletion
 * adapter.
 */
package app.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.attachments.AttachmentItem;

final class AttachmentDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   AttachmentDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM `Attachments` WHERE `id` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      AttachmentItem attachmentItem = (AttachmentItem)item;
      // A null id binds NULL, and since `id = NULL` is never true in SQL the statement then
      // removes no row.
      if (attachmentItem.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindLong(1, attachmentItem.getId().intValue());
      }

   }
}
