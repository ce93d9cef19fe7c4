/*
 * Turns path data strings into PathNode lists: null input returns the shared empty list, and any
 * other input gets a fresh parser.
 */
package app.vector.node

import app.camera.compat.GraphicsDefaults

const val defaultFlags: Int = 0

val emptyPathNodes: List<PathNode> = emptyList()

internal fun parsePathString(data: String?): List<PathNode> = if (data == null) {
    emptyPathNodes
} else {
    val stringParser = PathStringParser()
    stringParser.parseInto(data)
    stringParser.toNodes()
}

private val compatValue: Int = GraphicsDefaults.defaultValue
