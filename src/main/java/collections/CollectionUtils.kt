package collections

/**
 * The list and collection helpers that the app's files call by name (also imported as
 * `ListUtils2` and `ListUtils`). Each does what the Kotlin collection function of the same
 * purpose does; read-only results unless the name says otherwise.
 */
object CollectionUtils {

    // Building lists

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    @JvmStatic
    fun <T> toList(vararg elements: T): List<T> = elements.toList()

    @JvmStatic
    fun <T> toList(elements: Iterable<T>): List<T> = elements.toList()

    @JvmStatic
    fun <T> toItems(elements: Iterable<T>): List<T> = elements.toList()

    @JvmStatic
    fun <T> asList(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun <T> arrayToList(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun <T> listOfItems(elements: Array<out T>): List<T> = elements.toList()

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun <T> singleton(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun <T> singleItemList(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun <T> listOfItem(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun <T> arrayListOf(vararg elements: T): ArrayList<T> = ArrayList(elements.asList())

    @JvmStatic
    fun <T> toArrayList(elements: Collection<T>): ArrayList<T> = ArrayList(elements)

    @JvmStatic
    fun <T> copyOf(elements: Iterable<T>): List<T> = elements.toList()

    /** A mutable list to fill, made read-only by [build]. */
    @JvmStatic
    fun <T> createListBuilder(): MutableList<T> = ArrayList()

    @JvmStatic
    fun <T> build(builder: MutableList<T>): List<T> = builder.toList()

    /** The size of [elements] when it is a collection, else [default] (a capacity hint). */
    @JvmStatic
    fun <T> collectionSizeOrDefault(elements: Iterable<T>, default: Int): Int =
        if (elements is Collection<*>) elements.size else default

    // Reading

    @JvmStatic
    fun <T> first(elements: List<T>): T = elements.first()

    @JvmStatic
    fun <T> firstOrNull(elements: List<T>): T? = elements.firstOrNull()

    @JvmStatic
    fun <T> elementOrNull(elements: Iterable<T>): T? = elements.firstOrNull()

    @JvmStatic
    fun <T> lastItem(elements: List<T>): T = elements.last()

    @JvmStatic
    fun <T> lastElement(elements: List<T>): T = elements.last()

    @JvmStatic
    fun <T> toIndexed(elements: Iterable<T>): Iterable<IndexedValue<T>> = elements.withIndex()

    @JvmStatic
    fun <T> asSequence(elements: Iterable<T>): Sequence<T> = elements.asSequence()

    // Combining and transforming

    @JvmStatic
    fun <T> plus(elements: Collection<T>, other: Iterable<T>): List<T> = elements + other

    @JvmStatic
    fun <T> concat(elements: Collection<T>, other: Iterable<T>): List<T> = elements + other

    @JvmStatic
    fun <T> flatten(lists: Iterable<Iterable<T>>): List<T> = lists.flatten()

    @JvmStatic
    fun <T> take(elements: Iterable<T>, n: Int): List<T> = elements.take(n)

    @JvmStatic
    fun <T> reversed(elements: Iterable<T>): List<T> = elements.reversed()

    @JvmStatic
    fun <T, R> transform(elements: Iterable<T>, transform: (T) -> R): List<R> = elements.map(transform)

    @JvmStatic
    fun <T> sortedWith(elements: Iterable<T>, comparator: Comparator<in T>): List<T> = elements.sortedWith(comparator)

    /** Sorts [elements] in place. */
    @JvmStatic
    fun <T> sort(elements: MutableList<T>, comparator: Comparator<in T>) {
        elements.sortWith(comparator)
    }

    // Changing mutable collections

    /** Adds every element of [elements] to [destination]. */
    @JvmStatic
    fun <T> addAll(elements: Iterable<T>, destination: MutableCollection<in T>): Boolean =
        destination.addAll(elements)

    /** Adds every element of the array [elements] to [destination]. */
    @JvmStatic
    fun <T> addAll(destination: MutableCollection<in T>, elements: Array<out T>): Boolean =
        destination.addAll(elements)

    /** Removes from [elements] every element that [predicate] matches. */
    @JvmStatic
    fun <T> removeMatching(elements: MutableList<T>, predicate: (T) -> Boolean): Boolean =
        elements.removeAll(predicate)
}
