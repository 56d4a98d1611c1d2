/*
 * Supplies a new wash status request component for each status poll.
 */
package torsaria.flowcomponents.station.wash

interface WashStatusRequestComponentCreatorInterface {
    fun create(): WashStatusRequestComponentInterface
}
