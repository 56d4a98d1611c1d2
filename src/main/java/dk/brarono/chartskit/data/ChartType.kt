/*
 * Public enum of four chart kinds, including an EMPTY kind.
 */
package dk.brarono.chartskit.data

enum class ChartType {
    BAR,
    LINE,
    BAR_ROUND_TOP,
    EMPTY,
}
