/*
 * Result flag carried inside a successful start response; the JSON values Success and Failed map
 * to the lowercase constants.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EVOKResult {
    @SerialName("Success")
    success,

    @SerialName("Failed")
    failed;
}
