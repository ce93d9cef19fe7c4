package compose.state.provider

/**
 * A modifier element that binds a [DefaultLocalKey] to a value.
 */
interface StateEntry<T : Any> : androidx.compose.ui.Modifier.Element {
  /**
   * ProvidedValue compares this key with ==, which for DefaultLocalKey is instance identity.
   */
  val key: DefaultLocalKey<T>
  val value: T
}
