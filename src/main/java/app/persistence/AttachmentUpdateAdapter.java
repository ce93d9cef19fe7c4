/*
 * Binds an AttachmentItem into an UPDATE OR ABORT that rewrites every column of the Attachments
 * row whose id matches the item's id. Positions 1 to 7 set the columns in query order and position
 * 8 repeats the id for the WHERE clause.
 */
package app.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.attachments.AttachmentItem;

final class AttachmentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   AttachmentUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // OR ABORT makes a constraint violation undo this statement's changes and raise an error
      // rather than replacing other rows.
      return "UPDATE OR ABORT `Attachments` SET `id` = ?,`lesson_id` = ?,`file_url` = ?,`file_path` = ?,`title` = ?,`order` = ?,`share` = ? WHERE `id` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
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

      // true binds 1, false binds 0, and a null share binds NULL.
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

      // The id is bound twice, so the row keeps its id; a null id here makes the WHERE clause
      // match nothing and no row changes.
      if (attachmentItem.getId() == null) {
         statement.bindNull(8);
      } else {
         statement.bindLong(8, attachmentItem.getId().intValue());
      }

   }
}
