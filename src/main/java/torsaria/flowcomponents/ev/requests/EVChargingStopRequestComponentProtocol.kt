package torsaria.flowcomponents.ev.requests

import dk.brarono.componentkit3.Promise

/**
 * Stopping needs only the charging token, not the station or connector.
 */
interface EVChargingStopRequestComponentProtocol {

    /**
     * Stop an EV charging transaction.
     *
     * @param chargingToken The charging token to stop.
     * @param handleNetworkErrors Whether network errors should be handled.
     */
    fun stopCharging(chargingToken: String, handleNetworkErrors: Boolean): Promise<Any?, Throwable, Any?>
}
