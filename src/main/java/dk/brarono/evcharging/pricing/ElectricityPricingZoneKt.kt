/*
 * Wraps a pricing zone in the zone variant of EVPricingId.
 */
@file:JvmName("ElectricityPricingZoneKt")

package dk.brarono.evcharging.pricing

fun ElectricityPricingZone.toEVPricingId() = EVPricingId.ZoneId(this)
