/*
 * Carries an address as a serializable data record whose properties are all nullable.
 */
package dk.brarono.evcharging.remote.entities.spots

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization decodes input that omits any of these
 * keys.
 */
@Serializable
data class EVAddressDTO (
    val countryCode: String? = null,
    val countryName: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val road: String? = null,
    val number: String? = null,
    val floor: String? = null,
    val region: String? = null,
    val isParkingFacility: Boolean? = null,
    val parkingSpot: String? = null,
    val konceptAnlaeg: Int? = null
)
