/*
 * Two singleton errors for connector status: a lost connection and an invalidated cache.
 */
package dk.brarono.evcharging.shared.entities

sealed class EVConnectorStatusError : Exception() {
    object lostConnection : EVConnectorStatusError()
    object invalidatedCache : EVConnectorStatusError()
}
