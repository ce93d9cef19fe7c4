package app.functions

import java.io.Serializable

/** A function that takes 5 arguments.  */
interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
  /** Invokes the function with the specified arguments. */
  operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Serializable?): Any?
}
