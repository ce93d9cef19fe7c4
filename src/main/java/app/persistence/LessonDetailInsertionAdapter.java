package app.persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.html_lesson.LessonDetail;

/**
 * With INSERT OR REPLACE, a row with a matching id is replaced. A null id or description goes
 * through bindNull instead of bindLong or bindString.
 */
final class LessonDetailInsertionAdapter extends EntityInsertionAdapter {
  LessonDetailInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `LessonDetail` (`id`,`description`) VALUES (?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    LessonDetail value = (LessonDetail) o;
    if (value.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.getId().intValue());
    }
    if (value.getDescription() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getDescription());
    }
  }
}
