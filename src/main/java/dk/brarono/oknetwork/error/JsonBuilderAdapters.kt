package dk.brarono.oknetwork.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus

/**
 * Registers [serializer] as the contextual serializer for [T] in the format being built, on top
 * of what its module already holds.
 */
internal inline fun <reified T : Any> JsonBuilder.adapters(serializer: KSerializer<T>) {
    serializersModule = serializersModule + SerializersModule { contextual(T::class, serializer) }
}
