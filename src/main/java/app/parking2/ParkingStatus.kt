package app.parking2

/** Where a parking session shown from a notification stands: running, ended moments ago, or ended. */
enum class ParkingStatus {
    ACTIVE,
    RECENTLY_EXPIRED,
    EXPIRED,
}
