/*
 * Plug speed enum; JsonNames lets decoding accept alternative spellings, such as "lightning" for
 * Super.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class EVChargingPlugSpeed {
    @JsonNames("Super", "super", "lightning")
    Super,
    @JsonNames("Fast", "fast")
    Fast,
    @JsonNames("normal", "Normal")
    Normal,
}
