/*
 * Enum of two dialog close behaviours: close outright, or minimize.
 */
package dk.brarono.common.ui.layouts.dialogs

enum class CloseMode {
    CLOSE,

    MINIMIZE,
}
