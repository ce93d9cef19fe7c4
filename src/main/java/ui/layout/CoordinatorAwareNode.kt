/*
 * Extends ModifierNode with a callback taking a Compose NodeCoordinator.
 */
package ui.layout

import androidx.compose.ui.node.NodeCoordinator

interface CoordinatorAwareNode : ModifierNode {
    fun onCoordinatorAttached(coordinator: NodeCoordinator)
}
