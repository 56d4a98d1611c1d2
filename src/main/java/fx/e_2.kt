package fx

/**
 * Collection helpers of the app, under their shrunk names.
 */
object e_2 {
    /** The first element of list, or null when it is empty. */
    @JvmStatic
    fun <T> U(list: List<T>): T? = list.firstOrNull()

    /** The element of list at index, or null when index is outside it. */
    @JvmStatic
    fun <T> V(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** The last n elements of list (all of them when it has fewer). */
    @JvmStatic
    fun <T> z0(n: Int, list: List<T>): List<T> = list.takeLast(n)

    /** The elements of first that are not in second, as a new list. */
    @JvmStatic
    fun <T> i0(first: Collection<T>, second: Iterable<T>): List<T> = first - second.toSet()

    /** The elements of iterable as a new list, in iteration order. */
    @JvmStatic
    fun <T> M(iterable: Iterable<T>): List<T> = iterable.toList()

    /** The first n elements of iterable (all of them when it has fewer), as a new list. */
    @JvmStatic
    fun <T> y0(iterable: Iterable<T>, n: Int): List<T> = iterable.take(n)

    /** The last element of list; throws NoSuchElementException when it is empty. */
    @JvmStatic
    fun <T> c0(list: List<T>): T = list.last()
}
