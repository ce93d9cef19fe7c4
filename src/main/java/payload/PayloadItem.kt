/*
 * Contract for an item pairing a text label with an untyped payload value.
 */
package payload

interface PayloadItem {
    val label: String
    val payload: Any
}
