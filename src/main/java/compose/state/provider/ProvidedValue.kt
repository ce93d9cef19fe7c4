package compose.state.provider

/**
 * A mutable [ProviderScope] that holds a single binding.
 *
 * @property element The [StateEntry] containing the key-value binding.
 */
class ProvidedValue(
  private var element: StateEntry<*>
) : ProviderScope() {
  override fun matches(key: LocalKey<*>): Boolean = key == element.key

  override fun resolve(key: DefaultLocalKey<*>): Any? {
    // Throws IllegalStateException for any key other than the bound one, so call matches first.
    check(key == element.key)
    return element.value
  }

  fun setElement(updated: StateEntry<*>) {
    element = updated
  }
}
