/*
 * Relative endpoint paths built from Version prefixes; the v3 path holds the placeholder filled
 * with the station identifier.
 */
@file:JvmName("PricingServiceInterfaceKt")

package dk.brarono.evcharging.pricing

internal const val GET_HOME_CHARGING_PRICES = "${Version.v2}/HomeChargingStation/dayAheadPrices"
internal const val GET_HOME_CHARGING_INDIVIDUAL_PRICES = "${Version.v3}/HomeChargingStation/dayAheadPrices/{chargingStationIdentifier}"
