/*
 * Serializable payload holding a redirect URI, which may be null.
 */
package torsaria.flowcomponents.ev.requests.init

import kotlinx.serialization.Serializable

@Serializable
data class MobilePayDTO(
    val redirectUri: String?
)
