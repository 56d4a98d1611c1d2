package dialogs

/** The id of the popover that lists the stations or charging locations the user is at, to pick one. */
data object ReceiptDetailsViewState : DialogId
