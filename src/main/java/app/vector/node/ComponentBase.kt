/*
 * Sealed root that PathComponent extends; subclasses must share its package and module.
 */
package app.vector.node

sealed class ComponentBase
