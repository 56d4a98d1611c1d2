/*
 * Internal enum of three label positions: inside, outside, or the x-axis.
 */
package dk.brarono.chartskit.bar.renderer.label

internal enum class DrawLocation {
    Inside,

    Outside,

    XAxis,
}
