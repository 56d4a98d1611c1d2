package app.dialogs

import dialogs.DialogId

/** The id of the popover that the add-favourite-location flow is shown in. */
data object PointerHandler : DialogId
