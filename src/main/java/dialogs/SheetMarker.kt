package dialogs

/** The dialog id of the sheet a payment method row's warning flow (user validation) runs in. */
data object SheetMarker : DialogId
