package app.bindingadapters

import org.json.JSONObject
import cz.StringUtils2
import app.registry.RegistryEntry

internal object RemoteConfigParser { // Method to parse all entries and register them
    fun registerEntries(jsonObject: JSONObject) {
        // Values that are not JSON objects are skipped; a missing "v" gives an empty default
        // because optString returns "".
        jsonObject.keys().forEach { path -> // Process each path
            jsonObject.optJSONObject(path)?.let { entry ->
                val key = entry.optString("k") // Extract the key
                val defaultValue = entry.optString("v") // Extract the default value

                // Skip processing if key is empty
                if (key.isEmpty()) {
                    return@forEach
                }

                // The comma-separated key becomes the key path of the entry.
                val route = StringUtils2.split(key, arrayOf(","))

                val registryEntry =
                    RegistryEntry(
                        path = path,
                        defaultValue = defaultValue,
                        keyPath = route,
                    )
                // Every accepted entry is appended; nothing here checks for an existing entry with
                // the same path.
                RegistryEntry.allEntries().add(registryEntry)
            }
        }
    }
}
