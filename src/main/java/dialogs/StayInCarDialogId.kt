package dialogs

/** The id the stay-in-car prompt's card is registered under. */
data object StayInCarDialogId : DialogId
