package compose.state.provider

/**
 * A modifier element that binds a [DefaultLocalKey] to a value.
 */
interface StateEntry<T : Any> : androidx.compose.ui.c_2.b_2 {
  /**
   * ProvidedValue compares this key with ==, which for DefaultLocalKey is instance identity.
   */
  val key: DefaultLocalKey<T>
  val value: T
}
