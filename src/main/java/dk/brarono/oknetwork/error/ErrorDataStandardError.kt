/*
 * Plain error payload of a nullable code and description. Each decodes from any listed casing of
 * its key, and the type is tagged polymorphically as ErrorData.StandardError.
 */
package dk.brarono.oknetwork.error

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// Serial name keeps the nested ErrorData form.
@Serializable
@SerialName("dk.brarono.oknetwork.error.ErrorData.StandardError")
@OptIn(ExperimentalSerializationApi::class)
data class ErrorDataStandardError(
    @JsonNames("errorCode", "ErrorCode", "errorcode", "ERRORCODE") val errorCode: Int?,
    @JsonNames("errorDescription", "ErrorDescription", "errordescription", "ERRORDESCRIPTION") val errorDescription: String?,
) : ErrorData() {
  /**
   * Prints the short StandardError label, dropping the ErrorData prefix a generated toString would
   * include.
   */
  override fun toString(): String {
    return "StandardError(errorCode=$errorCode, errorDescription=$errorDescription)"
  }
}
