package app.registry

/**
 * One remote configuration entry: where it is stored ([path]), its default value and the key path
 * it is read under. The registered entries live in one shared list, in registration order.
 */
data class RegistryEntry(
    val path: String,
    val defaultValue: String,
    val keyPath: List<String>,
) {
    companion object {
        private val entries = mutableListOf<RegistryEntry>()

        /** The shared list itself, so registering an entry is adding it here. */
        fun allEntries(): MutableList<RegistryEntry> = entries
    }
}
