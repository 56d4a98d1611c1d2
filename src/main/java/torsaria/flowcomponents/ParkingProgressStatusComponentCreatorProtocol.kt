/*
 * Builds a status monitor bound to one parking session's token.
 */
package torsaria.flowcomponents

interface ParkingProgressStatusComponentCreatorProtocol {
    fun parkingProgressStatusComponent(
        parkingSessionTransactionToken: String
    ): ParkingProgressStatusComponentProtocol
}
