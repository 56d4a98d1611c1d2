/*
 * REST-style error payload of nullable code, title and status, each also decoded from its
 * capitalised key. Java callers see the code getter as getRestCode.
 */
package dk.brarono.oknetwork.error

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// Serial name keeps the nested ErrorData form.
@Serializable
@SerialName("dk.brarono.oknetwork.error.ErrorData.RestError")
@OptIn(ExperimentalSerializationApi::class)
data class ErrorDataRestError(
    @JsonNames("Code", "code") @get:JvmName("getRestCode") val code: Int?,
    @JsonNames("Title", "title") val title: String?,
    @JsonNames("Status", "status") val status: Int?,
) : ErrorData() {
  /**
   * Uses the short RestError label rather than the generated ErrorDataRestError name.
   */
  override fun toString(): String {
    return "RestError(code=$code, title=$title, status=$status)"
  }
}
