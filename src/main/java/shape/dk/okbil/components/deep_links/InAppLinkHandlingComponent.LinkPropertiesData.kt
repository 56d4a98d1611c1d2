/*
 * Serializable payload with one required string, globalEvseId; decoding fails when it is absent.
 */
package shape.dk.okbil.components.deep_links

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("shape.dk.okbil.components.deep_links.InAppLinkHandlingComponent.LinkPropertiesData")
data class LinkPropertiesData(val globalEvseId: String)
