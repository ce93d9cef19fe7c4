/*
 * Runs a prepared Room query against the dao's database and turns every result row into a
 * DownloadItem, returning them as a list in cursor order. call() opens a cursor and resolves the
 * thirty column indexes by name once. It then copies each column of each row through its setter,
 * mapping SQL NULL to Java null and integer flags to Boolean. The cursor is closed at the end of
 * every call, while the query is kept across calls and only released from finalize.
 */
package app.persistence;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.garreno.persistence.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class DownloadItemLoader implements Callable<List<DownloadItem>> {
  /**
   * Query whose result is mapped; call() reads from it but never releases it, so the same query
   * object stays valid until finalize.
   */
  final RoomSQLiteQuery query;

  /**
   * Used only to reach the database, through the static DownloadRoomDao.getDatabase accessor.
   */
  final DownloadRoomDao dao;

  DownloadItemLoader(DownloadRoomDao downloadRoomDao, RoomSQLiteQuery query) {
    this.dao = downloadRoomDao;
    this.query = query;
  }

  // Releases the query once this loader is no longer referenced.
  @Override
  protected final void finalize() {
    // call() leaves the query in place, so this is the only step that hands it back through
    // release().
    this.query.release();
  }

  /**
   * Builds a fresh list on each invocation; no state is kept between calls except the query.
   */
  @Override
  public final List<DownloadItem> call() throws Exception {
    Boolean bool;
    Boolean bool2;
    // maybeCopy is false, so the live cursor is read directly, and no cancellation signal is
    // supplied.
    Cursor cursor = DBUtil.query(DownloadRoomDao.getDatabase(this.dao), this.query, false, null);
    try {
      // Each lookup throws if its column is missing from the result, so a query lacking any of
      // these thirty columns fails before a row is read; the indexes are then reused for every
      // row.
      int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_description");
      int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_duration");
      int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_file");
      int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_id");
      int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_seen");
      int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_name");
      int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_order");
      int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_short_desc");
      int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_thumb");
      int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_type");
      int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_id");
      int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_video_host");
      int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_next_lesson_id");
      int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_watermark");
      int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_percent_seen");
      int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_last_time_seconds");
      int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_max_time_seconds");
      int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_favorite");
      int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "product_id");
      int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
      int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "product_thumb");
      int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "product_image");
      int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "module_id");
      int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "module_name");
      int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "download_created_at");
      int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
      int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
      int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "download_ID");
      int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "download_path");
      int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "panda_key");
      // Capacity is the row count; an empty result skips the loop and returns an empty list, never
      // null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.setLesson_description(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow));
        downloadItem.setLesson_duration(cursor.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow2)));
        downloadItem.setLesson_file(cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
        downloadItem.setLesson_id(cursor.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow4)));
        // lesson_seen is stored as an integer: NULL stays null, 0 becomes false and any other
        // value becomes true, so 2 reads as true.
        Integer valueOf = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getInt(columnIndexOrThrow5);
        if (valueOf == null) {
          bool = null;
        } else {
          bool = valueOf.intValue() != 0;
        }
        downloadItem.setLesson_seen(bool);
        downloadItem.setLesson_name(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
        downloadItem.setLesson_order(cursor.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow7)));
        downloadItem.setLesson_short_desc(cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8));
        downloadItem.setLesson_thumb(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
        downloadItem.setLesson_type(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
        downloadItem.setLesson_video_id(cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11));
        downloadItem.setLesson_video_host(cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12));
        downloadItem.setLesson_next_lesson_id(cursor.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow13)));
        // Same integer-to-Boolean rule for lesson_watermark, for example 0 gives false and 1 gives
        // true.
        Integer valueOf2 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getInt(columnIndexOrThrow14);
        if (valueOf2 == null) {
          bool2 = null;
        } else {
          bool2 = valueOf2.intValue() != 0;
        }
        downloadItem.setLesson_watermark(bool2);
        // The three progress columns keep NULL as null; the boxed Integer comes from the
        // conditional mixing null with int.
        downloadItem.setLesson_percent_seen(cursor.isNull(columnIndexOrThrow15) ? null : cursor.getInt(columnIndexOrThrow15));
        downloadItem.setLesson_last_time_seconds(cursor.isNull(columnIndexOrThrow16) ? null : cursor.getInt(columnIndexOrThrow16));
        downloadItem.setLesson_max_time_seconds(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getInt(columnIndexOrThrow17));
        // lesson_favorite uses the same NULL, zero and non-zero rule, written inline.
        Integer valueOf3 = cursor.isNull(columnIndexOrThrow18) ? null : cursor.getInt(columnIndexOrThrow18);
        downloadItem.setLesson_favorite(valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0));
        downloadItem.setProduct_id(cursor.isNull(columnIndexOrThrow19) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow19)));
        downloadItem.setProduct_name(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
        downloadItem.setProduct_thumb(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
        downloadItem.setProduct_image(cursor.isNull(columnIndexOrThrow22) ? null : cursor.getString(columnIndexOrThrow22));
        downloadItem.setModule_id(cursor.isNull(columnIndexOrThrow23) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow23)));
        downloadItem.setModule_name(cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24));
        // Unlike the other columns, download_created_at, download_progress and download_status are
        // read with no isNull check, so a NULL there yields whatever getLong or getInt returns for
        // it.
        downloadItem.setDownload_created_at(cursor.getLong(columnIndexOrThrow25));
        downloadItem.setDownload_progress(cursor.getInt(columnIndexOrThrow26));
        downloadItem.setDownload_status(cursor.getInt(columnIndexOrThrow27));
        // download_ID is nullable and boxed as Long, unlike download_created_at above.
        downloadItem.setDownload_ID(cursor.isNull(columnIndexOrThrow28) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow28)));
        downloadItem.setDownload_path(cursor.isNull(columnIndexOrThrow29) ? null : cursor.getString(columnIndexOrThrow29));
        downloadItem.setPanda_key(cursor.isNull(columnIndexOrThrow30) ? null : cursor.getString(columnIndexOrThrow30));
        // Rows are appended in cursor order, so the list keeps the query's ordering.
        arrayList.add(downloadItem);
      }
      return arrayList;
    } finally {
      // Runs whether mapping finishes or throws, closing the cursor; the query is not released
      // here.
      cursor.close();
    }
  }
}
