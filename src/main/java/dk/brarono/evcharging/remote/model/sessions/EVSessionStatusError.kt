/*
 * Closed set of singleton session-status failures, each throwable because the base class extends
 * Exception.
 */
package dk.brarono.evcharging.remote.model.sessions

sealed class EVSessionStatusError : Exception() {

    object documentNotFound : EVSessionStatusError()

    object invalidatedCache : EVSessionStatusError()

    object lostConnection : EVSessionStatusError()

}
