package app.factory2

import dk.brarono.cachekit.SerializationComponentInterface

/**
 * Cached data regarding diagnostics, kept through the serialization component it is given.
 */
class DiagnosticsCacheComponent(private val serialization: SerializationComponentInterface)
