/*
 * Holds the two navigation arguments of the rating dialog, a nullable Lesson and a force flag, and
 * rebuilds them from a Bundle, using null and false for keys that are absent. Equality, hash and
 * text form all depend on both values.
 */
package app.rating

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garreno.persistence.model.Lesson
import java.io.Serializable

public class RatingDialogFragmentArgs(
  public val lesson: Lesson? = null,
  public val isForceRating: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RatingDialogFragmentArgs {
      // The Bundle's class loader must be set before reading so that the custom Lesson parcelable
      // can be unmarshalled.
      bundle.classLoader = RatingDialogFragmentArgs::class.java.classLoader
      val __lesson : Lesson?
      if (bundle.containsKey("lesson")) {
        // The check is on the Lesson class itself, so the outcome is the same for every call; it
        // throws only if Lesson is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(Lesson::class.java) ||
            Serializable::class.java.isAssignableFrom(Lesson::class.java)) {
          // If the key is present with a null value, the lesson stays null.
          __lesson = bundle.get("lesson") as Lesson?
        } else {
          throw UnsupportedOperationException(Lesson::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __lesson = null
      }
      val __isForceRating : Boolean
      if (bundle.containsKey("isForceRating")) {
        __isForceRating = bundle.getBoolean("isForceRating")
      } else {
        __isForceRating = false
      }
      return RatingDialogFragmentArgs(__lesson, __isForceRating)
    }
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as RatingDialogFragmentArgs

    if (lesson != other.lesson) return false
    if (isForceRating != other.isForceRating) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = lesson?.hashCode() ?: 0
    // Example: a null lesson with isForceRating true gives 31 * 0 + 1 = 1.
    result = 31 * result + (if (isForceRating) 1 else 0)
    return result
  }

  public override fun toString(): String {
    return "RatingDialogFragmentArgs(lesson=$lesson, isForceRating=$isForceRating)"
  }
}
