package app.rennofen.inputcable

/**
 * The copy Kotlin callers use on the state (named fields, the rest kept); the Java class's own
 * static copy takes its fields by bit mask.
 */
fun InputCableState.copy(
    timeoutText: String = this.timeoutText,
    isScheduling: Boolean = this.isScheduling,
    dismissDialog: Boolean = this.dismissDialog,
    showDialogError: Boolean = this.showDialogError,
    showTimedOutDialogError: Boolean = this.showTimedOutDialogError,
    showDismissDialog: Boolean = this.showDismissDialog,
): InputCableState = InputCableState(timeoutText, isScheduling, dismissDialog, showDialogError, showTimedOutDialogError, showDismissDialog)
