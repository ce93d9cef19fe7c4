package compose.state.provider

/**
 * A [LocalKey] with a default value factory.
 *
 * @param defaultFactory Factory that produces the default value.
 * @see LocalKey
 */
class DefaultLocalKey<T : Any>(defaultFactory: () -> T) : LocalKey<T>(defaultFactory)
