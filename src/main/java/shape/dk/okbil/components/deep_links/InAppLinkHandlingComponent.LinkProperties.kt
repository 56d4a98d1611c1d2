/*
 * Serializable wrapper holding one LinkPropertiesData under the key data; SerialName fixes its
 * serial type name.
 */
package shape.dk.okbil.components.deep_links

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("shape.dk.okbil.components.deep_links.InAppLinkHandlingComponent.LinkProperties")
data class LinkProperties(val data: LinkPropertiesData)
