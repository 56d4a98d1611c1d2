/*
 * Enum of four tooltip anchors: top and bottom, each with an end variant.
 */
package dk.brarono.common.ui.components.tooltip

enum class TooltipAnchor {
    top,

    topEnd,

    bottom,

    bottomEnd,
}
