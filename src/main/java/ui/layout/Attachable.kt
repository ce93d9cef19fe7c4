/*
 * Lets an object report whether it is currently attached.
 */
package ui.layout

interface Attachable {
    fun isAttached(): Boolean
}
