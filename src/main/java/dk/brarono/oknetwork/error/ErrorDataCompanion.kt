/*
 * Returns the shared ErrorDataSerializer object as ErrorData's serializer.
 */
package dk.brarono.oknetwork.error

import kotlinx.serialization.KSerializer

object ErrorDataCompanion {
  fun serializer(): KSerializer<ErrorData> {
    return ErrorDataSerializer
  }
}
