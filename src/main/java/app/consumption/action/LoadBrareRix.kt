package app.consumption.action

/** Loads the overview again: the date its data is available from, then the sheet it opened on. */
object LoadBrareRix : BrareRixAction()
