/*
 * ZipResult for a successful load, carrying the raw loaded bytes.
 */
package selravik

class BytesResult(val bytes: ByteArray) : ZipResult
