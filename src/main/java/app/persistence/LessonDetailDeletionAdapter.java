package app.persistence;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.html_lesson.LessonDetail;

/**
 * Deletes by id alone and ignores the description. A null id goes through r0 at position 1.
 */
final class LessonDetailDeletionAdapter extends u1.d_2 {
  LessonDetailDeletionAdapter(RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String d() {
    return "DELETE FROM `LessonDetail` WHERE `id` = ?";
  }

  @Override
  public final void f(y1.f statement, Object o) {
    LessonDetail value = (LessonDetail) o;
    if (value.getId() == null) {
      statement.r0(1);
    } else {
      statement.h0(1, value.getId().intValue());
    }
  }
}
