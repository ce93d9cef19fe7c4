package compose.state.provider

/**
 * Abstract scope that maps [LocalKey] instances to values.
 *
 * @see ProvidedValue
 * @see NoProvidedValue
 */
abstract class ProviderScope {

  /**
   * Checks if this scope contains a binding for the given [key].
   *
   * @param key The [LocalKey] to check.
   * @return `true` if this scope provides a value for the key.
   */
  abstract fun matches(key: LocalKey<*>): Boolean

  /**
   * Resolves the value for the given [key] in this scope.
   *
   * @param key The [DefaultLocalKey] to resolve.
   * @return The value associated with the key.
   */
  abstract fun resolve(key: DefaultLocalKey<*>): Any?
}
