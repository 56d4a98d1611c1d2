/*
 * Marker value with which a successful emergency stop request completes.
 */
package torsaria.flowcomponents.station.wash

class WashStoppedTransaction
