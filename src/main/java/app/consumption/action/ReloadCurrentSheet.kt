package app.consumption.action

/** Loads the sheet on the current page again (the try-again button of a sheet that failed). */
object ReloadCurrentSheet : BrareRixAction()
