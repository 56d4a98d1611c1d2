package app.errors

import dk.brarono.handleable.exception.HandleableException

/**
 * The message to show for [error]: the server's message when the error carries one, else
 * [fallback] (the screen's localized text).
 */
fun getExceptionMessage(error: Throwable, fallback: String): String =
    (error as? HandleableException)?.errorMessage ?: fallback
