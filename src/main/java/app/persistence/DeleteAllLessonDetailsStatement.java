/*
 * Supplies Room with a reusable, parameterless statement that removes every row of the
 * LessonDetail table at once.
 */
package app.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllLessonDetailsStatement extends SharedSQLiteStatement {
  DeleteAllLessonDetailsStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM LessonDetail";
  }
}
