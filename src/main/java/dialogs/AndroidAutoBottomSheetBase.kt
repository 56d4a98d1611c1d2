package dialogs

/** The id of the message dialogs built from MessageDialogViewModel. */
data object AndroidAutoBottomSheetBase : DialogId
