/*
 * Exposes a serializer() method that returns the shared IdentifierSerializer, typed as a
 * KSerializer of unknown type.
 */
package dk.brarono.utilitieskit

import app.common.IdentifierSerializer
import kotlinx.serialization.KSerializer

class `OKIdentifier$Companion` {
    fun serializer(): KSerializer<*> = IdentifierSerializer
}
