package app.strings

/**
 * The text with every [separator] replaced by [replacement]: a Danish decimal comma made a point
 * ("49,95" with "," and "." gives "49.95") for the analytics events that send prices.
 */
fun String.replaceSeparator(separator: String, replacement: String): String =
    replace(separator, replacement)
