package dialogs

/** The dialog id of the share-receipt popover (the parking quick receipt's share button opens it). */
data object ShareReceiptNavigationTarget : DialogId
