/*
 * Empty interface with no members, so it declares nothing to implement.
 */
package torsaria.flowcomponents.parking.psp.start

interface PSPParkingStartComponent
