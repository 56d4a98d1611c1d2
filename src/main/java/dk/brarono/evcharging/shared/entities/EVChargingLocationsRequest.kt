/*
 * A serializable class with no properties, so kotlinx.serialization encodes it with no fields.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable

@Serializable
class EVChargingLocationsRequest
