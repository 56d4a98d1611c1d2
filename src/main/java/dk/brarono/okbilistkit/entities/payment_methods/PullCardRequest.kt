/*
 * Request body that serializes the card token under the key korttoken.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PullCardRequest(@SerialName("korttoken") private val kortToken: String)
