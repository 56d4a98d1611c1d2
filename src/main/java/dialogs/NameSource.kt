package dialogs

/** The dialog id of a favourite location's detail popover. */
data object NameSource : DialogId
