/*
 * Turns an AttachmentItem into the seven parameters of an INSERT OR REPLACE on the Attachments
 * table, so writing an item whose row conflicts on a unique key replaces that row instead of
 * failing.
 */
package app.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.attachments.AttachmentItem;

final class AttachmentInsertAdapter extends EntityInsertionAdapter {
   AttachmentInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `Attachments` (`id`,`lesson_id`,`file_url`,`file_path`,`title`,`order`,`share`) VALUES (?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      // Parameters are bound by position 1 to 7 in the column order of the query text, so adding
      // or reordering a column means changing both lists together; each null field binds SQL NULL.
      AttachmentItem attachmentItem = (AttachmentItem)item;
      if (attachmentItem.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindLong(1, attachmentItem.getId().intValue());
      }

      if (attachmentItem.getLessonId() == null) {
         statement.bindNull(2);
      } else {
         statement.bindLong(2, attachmentItem.getLessonId().intValue());
      }

      if (attachmentItem.getFileUrl() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, attachmentItem.getFileUrl());
      }

      if (attachmentItem.getFilePath() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, attachmentItem.getFilePath());
      }

      if (attachmentItem.getTitle() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, attachmentItem.getTitle());
      }

      if (attachmentItem.getOrder() == null) {
         statement.bindNull(6);
      } else {
         statement.bindLong(6, attachmentItem.getOrder().intValue());
      }

      // share is stored as an integer: true becomes 1, false becomes 0, and null stays NULL rather
      // than defaulting to 0.
      Integer shareValue;
      if (attachmentItem.getShare() == null) {
         shareValue = null;
      } else {
         shareValue = attachmentItem.getShare() ? 1 : 0;
      }

      if (shareValue == null) {
         statement.bindNull(7);
      } else {
         statement.bindLong(7, shareValue.intValue());
      }

   }
}
