package compose.state.provider

/**
 * Base class for keys used to identify values in [ProviderScope] bindings.
 *
 * Each [LocalKey] wraps a [factory] function used to produce the default value.
 *
 * @param factory The factory function that produces the default value for this key.
 * @see DefaultLocalKey
 */
sealed class LocalKey<T>(val factory: () -> T)
