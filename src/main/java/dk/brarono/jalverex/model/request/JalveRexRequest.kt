/*
 * Serializable payload holding one deviceId string, written under the key deviceId.
 */
package dk.brarono.jalverex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class JalveRexRequest(val deviceId: String)
