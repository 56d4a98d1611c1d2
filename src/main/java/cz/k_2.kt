package cz

/**
 * Text slicing that the shrunk code calls by short names; each is the standard library's.
 */
object k_2 {
    /** The text without its last [count] characters (empty when it has fewer). */
    @JvmStatic
    fun g0(text: CharSequence, count: Int): CharSequence = text.dropLast(count)

    /** The first [count] characters of [text] (all of it when it is shorter). */
    @JvmStatic
    fun i0(count: Int, text: String): String = text.take(count)
}
