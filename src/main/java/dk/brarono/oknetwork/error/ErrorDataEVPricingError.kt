/*
 * JSON error payload with a nullable code and description plus a required EVPrice, read from key
 * newPricingData. The code and description also decode from their listed case variants. Its
 * polymorphic type name keeps the dotted ErrorData.EVPricingError form.
 */
package dk.brarono.oknetwork.error

import dk.brarono.evcharging.shared.entities.EVPrice
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// Serial name keeps the nested ErrorData form.
@Serializable
@SerialName("dk.brarono.oknetwork.error.ErrorData.EVPricingError")
@OptIn(ExperimentalSerializationApi::class)
data class ErrorDataEVPricingError(
    @JsonNames("errorCode", "ErrorCode", "errorcode", "ERRORCODE") val errorCode: Int?,
    @JsonNames("errorDescription", "ErrorDescription", "errordescription", "ERRORDESCRIPTION") val errorDescription: String?,
    @SerialName("newPricingData") val evPrice: EVPrice,
) : ErrorData() {
  /**
   * Prints the short EVPricingError name instead of the class name a generated data-class toString
   * would use.
   */
  override fun toString(): String {
    return "EVPricingError(errorCode=$errorCode, errorDescription=$errorDescription, evPrice=$evPrice)"
  }
}
