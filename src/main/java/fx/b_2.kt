package fx

/**
 * List builders of the app, under their shrunk names.
 */
object b_2 {
    /** A read-only list holding just element. */
    @JvmStatic
    fun <T> j(element: T): List<T> = listOf(element)

    /** A read-only list of the array's elements, in order. */
    @JvmStatic
    fun <T> k(elements: Array<out T>): List<T> = elements.toList()

    /** A mutable list of the array's elements, in order. */
    @JvmStatic
    fun <T> m(elements: Array<out T>): MutableList<T> = mutableListOf(*elements)
}
