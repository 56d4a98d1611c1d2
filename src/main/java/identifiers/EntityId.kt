package identifiers

/** The server's identifier of an entity (a charger, a station), as the requests send it. */
data class EntityId(val value: String)
