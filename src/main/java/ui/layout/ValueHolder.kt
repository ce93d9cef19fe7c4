/*
 * Mutable box for one nullable value; getValue returns null until set.
 */
package ui.layout

class ValueHolder<T> {
    private var value: T? = null

    fun getValue() : T? {
        return value
    }

    fun setValue(value: T?) {
        this.value = value
    }
}
