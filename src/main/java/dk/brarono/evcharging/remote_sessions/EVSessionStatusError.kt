/*
 * Singleton exceptions describing session status failures: lost connection, missing document, or
 * invalidated cache.
 */
package dk.brarono.evcharging.remote_sessions

sealed class EVSessionStatusError : Exception() {

    object lostConnection : EVSessionStatusError()
    object documentNotFound : EVSessionStatusError()
    object invalidatedCache : EVSessionStatusError()

}
