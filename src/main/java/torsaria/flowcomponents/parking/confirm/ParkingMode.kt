/*
 * Picks which confirm presentation branch runs; the chosen value is also passed through to the
 * step.
 */
package torsaria.flowcomponents.parking.confirm

enum class ParkingMode {
    Normal,
    Extend
}
