package cz

/**
 * The text functions that the shrunk code calls by their short names (Kotlin and Java alike); each
 * is the standard library's.
 */
object j {
    /** The text without leading and trailing whitespace. */
    @JvmStatic
    fun d0(text: CharSequence): CharSequence = text.trim()

    /** Whether the text is missing, empty or only whitespace. */
    @JvmStatic
    fun J(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** Whether [text] contains [other]. */
    @JvmStatic
    fun z(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** The text after the last [delimiter]; the whole text when it has none. */
    @JvmStatic
    fun O(text: String, delimiter: String): String = text.substringAfterLast(delimiter)

    /** The text without a trailing [suffix]. */
    @JvmStatic
    fun P(text: String, suffix: CharSequence): String = text.removeSuffix(suffix)

    /** The text after the last [delimiter]; [missingDelimiterValue] when it has none. */
    @JvmStatic
    fun X(text: String, delimiter: String, missingDelimiterValue: String): String =
        text.substringAfterLast(delimiter, missingDelimiterValue)
}
