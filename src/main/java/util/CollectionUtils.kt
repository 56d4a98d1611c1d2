package util

/**
 * List builders and helpers of the Kotlin collections library, under the names the app calls
 * them by.
 */
object CollectionUtils {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> listOfItem(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <T> arrayListOf(vararg elements: T): ArrayList<T> = kotlin.collections.arrayListOf(*elements)

    /**
     * A list view backed by the array.
     */
    @JvmStatic
    fun <T> asList(array: Array<out T>): List<T> = array.asList()

    /**
     * A new list holding the array's elements.
     */
    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()

    /**
     * The collection's size, or default when iterable is not a Collection; used to presize lists.
     */
    @JvmStatic
    fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
