package dk.brarono.common.ui.layouts.dialogs

/**
 * A state of a card popover's sheet; [dialogs.DialogState] holds the offset, the view and the
 * [Type] of each one.
 */
interface DialogState {

    enum class Type {
        default,
        expanded,
        collapsed,
        dragToCollapsed,
        slidingUp,
        slidingDown,
        dismissed,
        unknown,
    }
}
