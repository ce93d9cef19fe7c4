/*
 * Implements the attachment DAO on Room by pairing coroutine-facing methods with statement
 * adapters built once in the constructor over the same database. Each method hands Room a Callable
 * that opens a transaction, runs one adapter on the given item, marks success, ends the
 * transaction and returns Unit to the suspended caller.
 */
package app.persistence;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AttachmentDaoImpl implements AttachmentDao {
   private final RoomDatabase database;
   /**
    * Runs INSERT OR REPLACE over all seven attachment columns; updateAttachment writes through
    * this one.
    */
   private final EntityInsertionAdapter insertionAdapter;
   /**
    * Runs a DELETE keyed on the item's id; used by deleteAttachment.
    */
   private final EntityDeletionOrUpdateAdapter deletionAdapter;

   public AttachmentDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new AttachmentInsertAdapter(database);
      this.deletionAdapter = new AttachmentDeleteAdapter(database);
      // The update adapter is created but not kept.
      new AttachmentUpdateAdapter(database);
   }

   @Override
   public Object updateAttachment(AttachmentItem item, Continuation<? super Unit> $completion) {
      // Runs the transaction through Room's coroutine helper.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws Exception {
            AttachmentDaoImpl dao = AttachmentDaoImpl.this;

            dao.database.beginTransaction();

            Unit unit;
            try {
               dao.insertionAdapter.insert(item);
               // This line is reached only if the insert returns normally, so an exception leaves
               // the transaction unmarked and endTransaction in the finally block rolls it back.
               dao.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               dao.database.endTransaction();
            }

            return unit;
         }
      }, $completion);
   }

   @Override
   public Object deleteAttachment(AttachmentItem item, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() throws Exception {
            AttachmentDaoImpl dao = AttachmentDaoImpl.this;

            dao.database.beginTransaction();

            Unit unit;
            try {
               // Same transaction shape as updateAttachment; a null id or an id with no matching
               // row deletes nothing and still returns Unit.
               dao.deletionAdapter.handle(item);
               dao.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               dao.database.endTransaction();
            }

            return unit;
         }
      }, $completion);
   }
}
