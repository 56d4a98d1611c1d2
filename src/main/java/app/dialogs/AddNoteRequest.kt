package app.dialogs

import dialogs.DialogId

/** The id of the popover that the add-vehicle flow is shown in. */
data object AddNoteRequest : DialogId
