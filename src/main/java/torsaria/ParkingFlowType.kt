/*
 * Tells tracking calls which parking flow the user is in.
 */
package torsaria

enum class ParkingFlowType {
    NewParking,
    ExtendParking,
    RestartParking
}
