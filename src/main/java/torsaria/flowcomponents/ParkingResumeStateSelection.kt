/*
 * Closed set of two resume choices: extend or progress.
 */
package torsaria.flowcomponents

sealed class ParkingResumeStateSelection {
    object extend : ParkingResumeStateSelection()
    object progress : ParkingResumeStateSelection()
}
