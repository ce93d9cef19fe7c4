/*
 * Gives LessonDao a Room implementation over the LessonDetail table that clears it, inserts or
 * replaces one row, and reads one row by id. The two writes pass true to CoroutinesRoom.execute
 * and also open their own transaction, committing only if the work returns. The read passes false
 * and a CancellationSignal. The insertion adapter and delete statement are built once in the
 * constructor and reused by every call.
 */
package app.persistence;

import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed LessonDao. Every operation does its database work inside a Callable that is passed
 * to CoroutinesRoom.execute together with the caller's continuation.
 */
public final class LessonDetailDaoImpl implements LessonDao {
  /**
   * Shared by all operations for transactions, queries and the adapters built below.
   */
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __deleteAllStatement;

  private final EntityInsertionAdapter __insertionAdapterOfLessonDetail;

  public LessonDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Built once; its insert binds the entity and runs INSERT OR REPLACE, so an existing id is
    // overwritten.
    this.__insertionAdapterOfLessonDetail = new LessonDetailInsertionAdapter(__db);
    new LessonDetailDeletionAdapter(__db);
    new LessonDetailUpdateAdapter(__db);
    // Reusable statement, acquired and released around each deleteAll run.
    this.__deleteAllStatement = new DeleteAllLessonDetailsStatement(__db);
  }

  /**
   * The statement from acquire() is passed to release() in finally, after endTransaction(), whether
   * the delete succeeds or throws. setTransactionSuccessful() runs only when the delete returns.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    final Callable<Unit> _call = new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count is discarded; on an empty table the delete removes zero rows
          // and still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteAllStatement.release(_stmt);
        }
      }
    };
    return CoroutinesRoom.execute(__db, true, _call, continuation);
  }

  @Override
  public Object insert(final LessonDetail lessonDetail,
      Continuation<? super Unit> continuation) {
    final Callable<Unit> _call = new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // write back.
          __insertionAdapterOfLessonDetail.insert(lessonDetail);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    };
    return CoroutinesRoom.execute(__db, true, _call, continuation);
  }

  @Override
  public Object getLesson(int id, Continuation<? super LessonDetail> continuation) {
    // Acquired with one argument slot, bound to id here, and released inside the Callable after
    // its cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LessonDetail WHERE id = ? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final Callable<LessonDetail> _call = new Callable<LessonDetail>() {
      @Override
      public LessonDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final LessonDetail _result;
          // LIMIT 1 yields at most one row; when no row has the id, moveToFirst is false and the
          // result is null, so getLesson(7) with no row 7 returns null.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            // A NULL id or description is carried as null into the LessonDetail constructor.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result = new LessonDetail(_tmpId, _tmpDescription);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, _call, continuation);
  }
}
