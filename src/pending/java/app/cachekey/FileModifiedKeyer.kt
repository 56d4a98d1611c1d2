package app.cachekey

import app.request.Options
import app.request.RequestExtras
import cache.FileUri
import cache.filePath
import cache.getExtra
import cache.pathSegments
import okio.Path.Companion.toPath

class FileModifiedKeyer : Keyer {
    override fun key(data: Any, options: Options): String? {
        // Data that is not a FileUri throws here.
        data as FileUri
        // Local files (not bundled assets) get their last modification time appended to the key
        return if ((data.scheme == null || data.scheme == "file") && data.path != null &&
            (data.scheme != "file" || pathSegments(data).firstOrNull() != "android_asset") &&
            getExtra(options, RequestExtras.addLastModifiedToKey) as Boolean
        ) {
            val path = filePath(data)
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
