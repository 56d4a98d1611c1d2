/*
 * Serializable request carrying the card tokens to import onto one device, sent as
 * importerTilDeviceId and korttokenListe.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class ImportCardsRequest(
    @SerialName("importerTilDeviceId")
    val deviceId: String,

    @SerialName("korttokenListe")
    val cardTokens: List<String>
)
