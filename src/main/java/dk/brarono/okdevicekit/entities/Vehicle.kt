/*
 * Defines a serializable vehicle record with generators for random test data, plus helpers that
 * format registration numbers, build a display name from brand and model, and order vehicle lists.
 * The @SerialName keys set the JSON field names, while the Kotlin property names are used in code.
 * The sort helper uses the display-name helper as its sort key, and the name property delegates to
 * that same helper.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.randomString
import kotlin.random.Random

@Serializable
data class Vehicle(

    @SerialName("KoeretoejToken")
    val id: String,

    @SerialName("KoeretoejRegistreringsnr")
    val registrationNumber: String,

    @SerialName("KoeretoejMaerke")
    val brand: String? = null,

    @SerialName("KoeretoejModel")
    val model: String? = null,

    @SerialName("KoeretoejType")
    val type: Int,

    @SerialName("KoeretoejLaengde")
    val length: Int?,

    @SerialName("KoeretoejBredde")
    val width: Int?,

    @SerialName("KoeretoejHoejde")
    val height: Int?,

    @SerialName("KoeretoejTotalvaegt")
    val weight: Int?,

    @SerialName("KoeretoejFarve")
    val colorName: String? = null,

    @SerialName("KoeretoejVariant")
    val vehicleVariant: String? = null,

    @SerialName("KoeretoejDrivkraftType")
    val powerType: Int,

    @SerialName("KoeretoejAargang")
    val productionYear: String? = null,                    // Optional year of manufacture
) {
    companion object {
        /**
         * Every field gets an unbounded value, so the Int fields may be negative or huge.
         */
        fun random(): Vehicle {
            return Vehicle(
                id = randomString("id"),
                registrationNumber = randomString("registrationNumber"),
                brand = randomString("brand"),
                model = randomString("model"),
                type = Random.nextInt(),
                length = Random.nextInt(),
                width = Random.nextInt(),
                height = Random.nextInt(),
                weight = Random.nextInt(),
                colorName = randomString("colorName"),
                vehicleVariant = randomString("vehicleVariant"),
                powerType = Random.nextInt(),
                productionYear = randomString("productionYear") // Year of manufacture
            )
        }

        /**
         * Random.nextInt(a, b) excludes b, so height is always 1, width is 1 or 2, and
         * registration numbers range from "AB 10 100" to "AB 98 998". Ids are drawn from 1 to 999
         * and may repeat, and a negative count makes List throw.
         */
        fun randomList(count: Int = 5): List<Vehicle> {
            val brands = listOf("Audi", "BMW", "Mercedes", "Toyota", "Honda")
            val models = listOf("A4", "X5", "C-Class", "Corolla", "Civic")
            val variants = listOf("1.8 TFSI", "2.0 TDI", "3.0 V6", "Hybrid", "Electric")
            val colors = listOf("Black", "White", "Red", "Blue", "Green")
            val years = (2000..2023).toList()

            // powerType has duplicates in its list, so 1 and 5 each come up with a 2/7 chance, and
            // 3, 4 and 7 each with 1/7.
            return List(count) { _ ->
                Vehicle(
                    id = Random.nextInt(1, 1000).toString(),
                    registrationNumber = "AB ${Random.nextInt(10, 99)} ${Random.nextInt(100, 999)}",
                    brand = brands.random(),
                    model = models.random(),
                    type = Random.nextInt(1, 5),
                    length = Random.nextInt(3, 6),
                    width = Random.nextInt(1, 3),
                    height = Random.nextInt(1, 2),
                    weight = Random.nextInt(1000, 3000),
                    colorName = colors.random(),
                    vehicleVariant = variants.random(),
                    powerType = listOf(1, 1, 3, 4, 5, 5, 7).random(),
                    productionYear = years.random().toString() // Year of manufacture
                )
            }
        }
    }
}

/**
 * For example, " ab12345 " is stripped to "ab12345" and returns "ab 12 345", while "12345" returns
 * "12 345" after trim removes the space left by the empty letter group. Input that doesn't match,
 * such as "ABC1", is returned unchanged, including its whitespace.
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
 * Null and empty count the same. Brand "BMW" with model "X5" gives "BMW X5", and brand "BMW" with
 * an empty model gives just "BMW".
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

/**
 * The same name as property, as most callers read it.
 */
@get:JvmName("brandModelName")
val Vehicle.brandModelName: String?
    get() = getBrandModelName()

/**
 * Vehicles whose brand and model are both null come first, ordered by registration number,
 * followed by the rest ordered by display name. Empty strings don't count as null here, so a
 * vehicle with two empty strings stays in the second group with a null sort key, which sortedBy
 * places first in that group.
 */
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

    return manualVehiclesSorted + basicVehiclesSorted
}
