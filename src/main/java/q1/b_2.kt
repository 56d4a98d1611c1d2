package q1

/**
 * The escapes of a JSON string by character code below 128; null where the character is written
 * as it is. Control characters become \uXXXX, except those with a short escape.
 */
object b_2 {
    @JvmField
    val e: Array<String?> = arrayOfNulls<String>(128).also { table ->
        for (code in 0..0x1f) {
            table[code] = "\\u" + code.toString(16).padStart(4, '0')
        }
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[0x0c] = "\\f"
    }
}
