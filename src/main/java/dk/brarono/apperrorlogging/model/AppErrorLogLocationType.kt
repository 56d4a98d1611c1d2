/*
 * Fixed integer codes for location kinds, read through type.
 */
package dk.brarono.apperrorlogging.model

enum class AppErrorLogLocationType(val type: Int) {
    Station(1),
    CarWash(2),
    ParkingZone(3),
    ElectricCarCharger(4)
}
