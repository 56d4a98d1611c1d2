package app.cachekey

import coil3.Extras
import coil3.Uri
import coil3.filePath
import coil3.getExtra
import coil3.key.Keyer
import coil3.pathSegments
import coil3.request.Options
import coil3.request.addLastModifiedToFileCacheKey
import okio.Path.Companion.toPath

class FileModifiedKeyer : Keyer<Any> {
    override fun key(data: Any, options: Options): String? {
        // Data that is not a Uri throws here.
        data as Uri
        // Local files (not bundled assets) get their last modification time appended to the key
        return if ((data.scheme == null || data.scheme == "file") && data.path != null &&
            (data.scheme != "file" || data.pathSegments.firstOrNull() != "android_asset") &&
            options.getExtra(Extras.Key.addLastModifiedToFileCacheKey) as Boolean
        ) {
            val path = data.filePath
            if (path != null) {
                // The modification time becomes part of the key, so an edited file misses the old
                // entry. Okio's metadata throws if the file does not exist.
                val lastModifiedMillis = options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis
                "$data-$lastModifiedMillis"
            } else {
                // No key when the URI has no resolvable file path.
                null
            }
        } else {
            null
        }
    }

}
