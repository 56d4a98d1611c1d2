package cz

/**
 * Text helpers the app's code calls in static form (Kotlin and Java alike).
 */
object StringUtils2 {

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> =
        text.split(*delimiters)

    /** The text after the first [separator]; the whole text when it has none. */
    @JvmStatic
    fun afterSeparator(text: String, separator: String): String = text.substringAfter(separator)

    /** The text without a leading [delimiter]. */
    @JvmStatic
    fun removeDelimiter(text: String, delimiter: String): String = text.removePrefix(delimiter)
}
