/*
 * Singleton marker with no data, used as a type argument of the end-time promise.
 */
package torsaria.flowcomponents.parking.product_selection

object StartParkingPressed
