package dialogs

/** The id of the wash subscription popover that a listed subscription's card opens. */
data object PointerCallback : DialogId
