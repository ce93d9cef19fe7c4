package app.persistence;

import androidx.room.RoomDatabase;

import com.garreno.persistence.model.html_lesson.LessonDetail;

final class LessonDetailUpdateAdapter extends u1.d_2 {
  LessonDetailUpdateAdapter(RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String d() {
    return "UPDATE OR ABORT `LessonDetail` SET `id` = ?,`description` = ? WHERE `id` = ?";
  }

  /**
   * The id fills two positions: position 1 sets it and position 3 selects the row. Both come from
   * one value, so a matched row keeps its id. UPDATE OR ABORT stops the statement on a constraint
   * violation.
   */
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
    if (value.getId() == null) {
      statement.r0(3);
    } else {
      statement.h0(3, value.getId().intValue());
    }
  }
}
