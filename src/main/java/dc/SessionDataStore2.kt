package dc

/**
 * The sessions' data store: where its stored data turns out corrupt, the data is replaced by a
 * fresh session from [generator].
 */
internal class SessionDataStore2(val generator: SessionDetailsGenerator)
