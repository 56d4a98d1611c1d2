package text

/**
 * The first [maxLength] characters of [text], or all of it when it is no longer; a marker label
 * shows at most three.
 */
fun shorten(maxLength: Int, text: String): String =
    if (text.length <= maxLength) text else text.substring(0, maxLength)
