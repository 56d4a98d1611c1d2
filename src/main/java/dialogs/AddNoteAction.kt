package dialogs

/** The id of the consumption overview's cards (sheet settings, period and sheet variant pickers). */
data object AddNoteAction : DialogId
