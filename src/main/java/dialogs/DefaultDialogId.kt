package dialogs

/** The id shared by dialogs that have no id of their own. */
data object DefaultDialogId : DialogId
