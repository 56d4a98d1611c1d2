/*
 * Enumerates two line kinds, Numbered and Paragraph.
 */
package dk.brarono.feature.common.station.popover.wash.safetyinfo.ui

enum class LineType {
    Numbered,
    Paragraph
}
