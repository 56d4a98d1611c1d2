/*
 * Lists known charger vendors, encoded through VendorNameSerializer instead of the default
 * enum-name format.
 */
package dk.brarono.evcharging.home.entities

import kotlinx.serialization.Serializable
import app.vendor.serialization.VendorNameSerializer

@Serializable(with = VendorNameSerializer::class)
enum class VendorName {
    Other,
    Peblar,
    EvBox,
    Sargo
}
