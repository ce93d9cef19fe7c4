package app.persistence;

import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.garreno.persistence.model.html_lesson.LessonDetail;

import java.util.concurrent.Callable;

import u1.l_2;

/**
 * Room-backed LessonDao. Every operation does its database work inside a Callable that is passed
 * to androidx.room.a_2 together with the caller's continuation.
 */
public final class LessonDetailDaoImpl implements LessonDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __deleteAllStatement;

  private final u1.d_2 __insertionAdapterOfLessonDetail;

  public LessonDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonDetail = new LessonDetailInsertionAdapter(__db);
    new LessonDetailDeletionAdapter(__db);
    new LessonDetailUpdateAdapter(__db);
    this.__deleteAllStatement = new DeleteAllLessonDetailsStatement(__db);
  }

  /**
   * The statement from b() is passed to e() in finally, after f(), whether the delete succeeds or
   * throws. x() is reached only when i() returns normally.
   */
  @Override
  public Object deleteAll(Z4.c_2<? super V4.f> continuation) {
    final Callable<V4.f> _call = new Callable<V4.f>() {
      @Override
      public V4.f call() throws Exception {
        final y1.f _stmt = __deleteAllStatement.b();
        __db.c();
        try {
          _stmt.i();
          __db.x();
          return V4.f.a;
        } finally {
          __db.f();
          __deleteAllStatement.e(_stmt);
        }
      }
    };
    return androidx.room.a_2.b(__db, _call, continuation);
  }

  /**
   * The insertion adapter uses INSERT OR REPLACE, so a detail whose id already exists overwrites
   * that row instead of failing.
   */
  @Override
  public Object insert(final LessonDetail lessonDetail,
      Z4.c_2<? super V4.f> continuation) {
    final Callable<V4.f> _call = new Callable<V4.f>() {
      @Override
      public V4.f call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfLessonDetail.h(lessonDetail);
          __db.x();
          return V4.f.a;
        } finally {
          __db.f();
        }
      }
    };
    return androidx.room.a_2.b(__db, _call, continuation);
  }

  /**
   * Returns null when no row has this id, and LIMIT 1 means at most one row is mapped. The
   * statement is released in finally together with the cursor, so each call builds its own.
   */
  @Override
  public Object findById(int id, Z4.c_2<? super LessonDetail> continuation) {
    final l_2 _statement = l_2.f(1, "SELECT * FROM LessonDetail WHERE id = ? LIMIT 1");
    int _argIndex = 1;
    _statement.h0(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final Callable<LessonDetail> _call = new Callable<LessonDetail>() {
      @Override
      public LessonDetail call() throws Exception {
        final Cursor _cursor = u1.j_2.e(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final LessonDetail _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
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
    return androidx.room.a_2.a(__db, _cancellationSignal, _call, continuation);
  }
}
