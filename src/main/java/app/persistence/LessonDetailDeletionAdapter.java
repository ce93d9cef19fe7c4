package app.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.html_lesson.LessonDetail;

/**
 * Deletes by id alone and ignores the description. A null id goes through bindNull at position 1.
 */
final class LessonDetailDeletionAdapter extends EntityDeletionOrUpdateAdapter {
  LessonDetailDeletionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `LessonDetail` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    LessonDetail value = (LessonDetail) o;
    if (value.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.getId().intValue());
    }
  }
}
