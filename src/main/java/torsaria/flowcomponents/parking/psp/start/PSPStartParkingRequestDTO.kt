/*
 * Immutable serializable holder for card and vehicle tokens, a price, a free-minutes flag, an
 * embedded json string and two latitude/longitude pairs kept as strings.
 */
package torsaria.flowcomponents.parking.psp.start

import kotlinx.serialization.Serializable

/**
 * Property names become the encoded keys, and none of the nine fields has a default, so decoding
 * fails unless each one is present.
 */
@Serializable
data class PSPStartParkingRequestDTO(val cardToken: String,
                                     val vehicleToken: String,
                                     val parkingPrice: Double,
                                     val initialFreeMinutesUsed: Boolean,
                                     val json: String,
                                     val selectedParkingLatitude: String,
                                     val selectedParkingLongitude: String,
                                     val deviceLatitude: String,
                                     val deviceLongitude: String)
