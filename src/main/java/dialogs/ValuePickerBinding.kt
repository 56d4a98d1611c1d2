package dialogs

/** The receipt share-by-e-mail popover step. */
object ValuePickerBinding : NavigationIdentifier()
