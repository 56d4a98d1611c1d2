package dk.brarono.okdevicekit.entities

/**
 * Whitespace is stripped before matching. "AB12345" becomes "AB 12 345" and "12345" becomes "12
 * 345". Input that does not match comes back unchanged, including its spaces.
 */
fun String.formatedRegistrationNumber(): String {
    val originalRegistrationNumber = this

    val strippedRegistrationNumber = originalRegistrationNumber.filter { !it.isWhitespace() }

    // Optional letter prefix, then the first one or two digits, then the remaining digits
    return Regex("^([A-Za-z]{1,2})?(\\d{1,2})(\\d*)\$")
            .matchEntire(strippedRegistrationNumber)?.let { matchResult ->
                "${matchResult.groupValues[1]} ${matchResult.groupValues[2]} ${matchResult.groupValues[3]}".trim()
            } ?: originalRegistrationNumber
}

/**
 * Returns null only when brand and model are both null or empty.
 */
fun Vehicle.getBrandModelName() =
        if (brand.isNullOrEmpty() && model.isNullOrEmpty()) {
            null
        } else if (brand.isNullOrEmpty().not() && model.isNullOrEmpty().not()) {
            "$brand $model"
        } else if (brand.isNullOrEmpty().not()) {
            brand
        } else {
            model
        }

fun List<Vehicle>.sortByVehicleBrandModelName(): List<Vehicle> {
    val basicVehicles = mutableListOf<Vehicle>()
    val manualVehicles = mutableListOf<Vehicle>()

    this.forEach { vehicle ->
        if (vehicle.brand == null && vehicle.model == null) {
            manualVehicles.add(vehicle)
        } else {
            basicVehicles.add(vehicle)
        }
    }

    val basicVehiclesSorted =
            basicVehicles
                    .sortedBy(Vehicle::getBrandModelName)

    val manualVehiclesSorted =
            manualVehicles
                    .sortedBy(Vehicle::registrationNumber)

    // Manual vehicles always come before named ones.
    return manualVehiclesSorted + basicVehiclesSorted
}
