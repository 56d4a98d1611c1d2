/*
 * Cache marker entry wrapping a single Uri and nothing else.
 */
package app.cache2

import android.net.Uri

data class UriData(
    val uri: Uri
): CacheMarker
