/*
 * Opens an image entry inside a zip archive named by a URI path of the form archive!entry. It
 * returns the entry as a disk-sourced ImageSource with a MIME type guessed from its extension.
 */
package image.fetch

import android.webkit.MimeTypeMap
import coil3.Uri
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.request.Options
import mime.MimeTypes
import okio.Path.Companion.toPath
import okio.openZip

class JarFetcher(val uri: Uri, val options: Options) : Fetcher {
    override suspend fun fetch(): FetchResult? {
        val path = uri.path ?: ""
        val separator = path.indexOf('!')

        // A missing '!' throws IllegalStateException. A null path becomes empty and fails here
        // too.
        check(separator != -1) { "Invalid jar:file URI: $uri" }

        val zipFile = path.substring(startIndex = 0, endIndex = separator).toPath()
        val entry = path.substring(startIndex = separator + 1).toPath()
        val source = ImageSource(entry, options.fileSystem.openZip(zipFile))
        // For "/a/b.jar!/img/Logo.PNG" the archive is "/a/b.jar", the entry is "/img/Logo.PNG",
        // and the extension is "PNG".
        val extension = entry.name.substringAfterLast('.', "")
        val mimeType = if (extension.isBlank()) {
            null
        } else {
            val lowercaseExtension = extension.lowercase()
            // The local table is checked first and the platform map second. The result is null
            // when neither knows the extension.
            MimeTypes.extensionToMimeType[lowercaseExtension] ?: run {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercaseExtension)
            }
        }

        return SourceFetchResult(source, mimeType, DataSource.DISK)
    }
}
