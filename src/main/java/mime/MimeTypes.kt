package mime

/**
 * The app's own table of file extensions (lower case, without the dot) to MIME types, asked
 * before the platform's map when an image's type is worked out from its file name.
 */
object MimeTypes {
    val extensionToMimeType: Map<String, String> = mapOf(
        "avif" to "image/avif",
        "bmp" to "image/bmp",
        "gif" to "image/gif",
        "heic" to "image/heic",
        "heif" to "image/heif",
        "ico" to "image/x-icon",
        "jpe" to "image/jpeg",
        "jpeg" to "image/jpeg",
        "jpg" to "image/jpeg",
        "png" to "image/png",
        "svg" to "image/svg+xml",
        "webp" to "image/webp",
    )
}
