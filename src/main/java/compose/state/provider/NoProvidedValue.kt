package compose.state.provider

/**
 * A sentinel [ProviderScope] that provides no values.
 *
 * @see ProviderScope
 */
object NoProvidedValue : ProviderScope() {
  override fun matches(key: LocalKey<*>): Boolean = false

  /**
   * This always throws, because matches returns false for every key.
   */
  override fun resolve(key: DefaultLocalKey<*>): Any? {
    error("")
  }
}
