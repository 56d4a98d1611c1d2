package evstation

/**
 * The price an OK connector is sold at, as a charging product carries it: the price package id and
 * its version.
 */
data class EVChargingProductProvider(val priceId: Int, val priceVersion: String)
