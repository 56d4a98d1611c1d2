/*
 * Only wraps a nested enum of three vehicle kinds, with no other members.
 */
package dk.brarono.feature.common.station.popover.vehicle

class SelectVehicleInfo {
    enum class Type {
        velteTec,
        regular,
        other,
    }
}
