package dialogs

/** The EV QR-code popover's dialog id. */
data object ListViewModel : DialogId
