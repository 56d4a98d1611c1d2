package cz

/**
 * A text function that the shrunk code calls by its short name; it is the standard library's.
 */
object h {
    /** The text with its first character in title case (the standard library's capitalize). */
    @JvmStatic
    fun m(text: String): String = text.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
}
