/*
 * Six states a parking info card can be set to, including None.
 */
package dk.brarono.sharedapplication

enum class ParkingInfoCardTestState {
    Price,
    Restricted,
    FreeRestOfDay,
    FreeUntilTime,
    Error,
    None
}
