package dk.brarono.evcharging.shared.entities

/**
 * The companion of app.evcharging.model.EVIdentifier (its static field Companion). It holds no
 * members; EVIdentifierCompanion.kt adds serializer() to it.
 */
class `EVIdentifier$Companion`
