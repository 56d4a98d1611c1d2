package consumption

import app.consumption.action.BrareRixAction

/** Dismisses the dialog shown on the consumption overview. */
object DismissDialogAction : BrareRixAction()
