/*
 * Runs a Room query through the download DAO's database and returns the first column of the first
 * row as an Integer, or null when there is no row or that value is NULL.
 */
package app.persistence;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class FirstIntegerQuery implements Callable {
   final DownloadRoomDao dao;
   final RoomSQLiteQuery statement;

   FirstIntegerQuery(DownloadRoomDao dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public Object call() throws Exception {
      Cursor cursor = DBUtil.query(DownloadRoomDao.getDatabase(this.dao), this.statement, false);

      Object result;
      try {
         boolean hasValue;
         // moveToFirst is evaluated before isNull, so an empty result never reads column 0; a
         // first row holding 7 returns 7, and later rows are ignored.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            hasValue = true;
         } else {
            hasValue = false;
         }

         Integer value;
         if (hasValue) {
            value = cursor.getInt(0);
         } else {
            value = null;
         }

         result = value;
      } finally {
         cursor.close();
      }

      return result;
   }

   @Override
   protected void finalize() {
      this.statement.release();
   }
}
