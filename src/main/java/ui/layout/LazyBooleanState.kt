package ui.layout

/**
 * A single shared object, so a value set by one caller is seen by all.
 */
internal object LazyBooleanState : l0.j_2 {

    private var cachedValue: Boolean? = null

    override fun b(): Boolean {
        return cachedValue ?: throw IllegalStateException("Required value was null.")
    }

    override fun a(value: Boolean) {
        cachedValue = value
    }

    /**
     * Check this before calling b to avoid the IllegalStateException.
     */
    fun hasValue(): Boolean {
        return cachedValue != null
    }

    /**
     * Clears the stored value; [b] throws until a new one is set through [a].
     */
    fun reset() {
        cachedValue = null
    }
}
