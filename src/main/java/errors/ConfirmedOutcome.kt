package errors

import app.errors.Outcome

/**
 * The outcome of a message that confirms a finished user action (the delayed card validation that
 * succeeded), beside app.errors' Success/Failed/Cancelled outcomes.
 */
object ConfirmedOutcome : Outcome()
