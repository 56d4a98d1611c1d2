package torsaria.definitions

import dk.brarono.handleable.exception.HandleableException

/**
 * Errors that may arise during a payment authorization
 *
 * @property cancelled The authorization was cancelled
 * @property declined The authorization was declined
 */
sealed class PaymentAuthorizationError : HandleableException() {
    /**
     * These are classes rather than objects, so each throw gets a fresh exception with its own
     * stack trace.
     */
    class cancelled : PaymentAuthorizationError()
    class declined : PaymentAuthorizationError()
}
