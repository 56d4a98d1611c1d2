/*
 * Dialog priorities, each carrying an Int from 0 for low to 4 for forced.
 */
package dk.brarono.common.ui.layouts.dialogs

enum class DialogPriority(val value: Int) {
    forced(value = 4),
    userInitiated(value = 3),
    high(value = 2),
    medium(value = 1),
    low(value = 0),
}
