package util

/**
 * A class or enum name as shown to the user: its first letter upper-cased, the rest as written.
 */
fun String.toDisplayName(): String = replaceFirstChar { it.uppercaseChar() }
