package dialogs

/** The id of a popover that resizes with the keyboard while its action runs (the receipt share page). */
data object ActionStateDialog : DialogId
