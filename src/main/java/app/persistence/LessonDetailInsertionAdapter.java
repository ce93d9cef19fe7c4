package app.persistence;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.html_lesson.LessonDetail;

/**
 * With INSERT OR REPLACE, a row with a matching id is replaced. A null id or description goes
 * through r0 instead of h0 or Y.
 */
final class LessonDetailInsertionAdapter extends u1.d_2 {
  LessonDetailInsertionAdapter(RoomDatabase __db) {
    super(__db, 1);
  }

  @Override
  public final String d() {
    return "INSERT OR REPLACE INTO `LessonDetail` (`id`,`description`) VALUES (?,?)";
  }

  @Override
  public final void f(y1.f statement, Object o) {
    LessonDetail value = (LessonDetail) o;
    if (value.getId() == null) {
      statement.r0(1);
    } else {
      statement.h0(1, value.getId().intValue());
    }
    if (value.getDescription() == null) {
      statement.r0(2);
    } else {
      statement.Y(2, value.getDescription());
    }
  }
}
