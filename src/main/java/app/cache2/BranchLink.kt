/*
 * Cache marker entry pairing an optional link type with its JSON parameters.
 */
package app.cache2

import org.json.JSONObject

data class BranchLink(
    val type: String?,
    val parameters: JSONObject
): CacheMarker
