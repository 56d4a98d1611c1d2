/*
 * Handleable session lookup failures; noActiveSession signals an empty or non-matching cached
 * session.
 */
package dk.brarono.evcharging.remote_sessions

import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingSessionError : HandleableException() {

    object noActiveSession : EVChargingSessionError()

    object featureDisabled : EVChargingSessionError()

}
