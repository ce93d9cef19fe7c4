/*
 * Binds a LessonDetail to an UPDATE OR ABORT that overwrites id and description in the row whose
 * id matches, aborting the statement on a constraint conflict.
 */
package app.persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garreno.persistence.model.html_lesson.LessonDetail;

final class LessonDetailUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  LessonDetailUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `LessonDetail` SET `id` = ?,`description` = ? WHERE `id` = ?";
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
    // Position 3 is the WHERE key; a null id binds NULL, and id = NULL matches no row, so nothing
    // is updated.
    if (value.getId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, value.getId().intValue());
    }
  }
}
