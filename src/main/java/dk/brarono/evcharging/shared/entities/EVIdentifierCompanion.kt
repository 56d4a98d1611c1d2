/*
 * Makes EVIdentifier's kotlinx serializer reachable through its companion, returning the shared
 * EVIdentifierSerializer.
 */
package dk.brarono.evcharging.shared.entities

import app.evcharging.model.EVIdentifier
import app.evcharging.model.EVIdentifierSerializer
import kotlinx.serialization.KSerializer

fun EVIdentifier.Companion.serializer(): KSerializer<EVIdentifier> {
    return EVIdentifierSerializer
}
