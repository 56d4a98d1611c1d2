package dialogs

/** The id of a popover shown over the whole screen (the receipt's add-note page). */
data object FullDialog : DialogId
