package sequences

/**
 * Walks a seed-and-next sequence: the first item is the seed, each later one is the next value of
 * the item before it; the walk ends at the first null.
 */
class GeneratorSequenceIterator(private val sequence: GeneratorSequenceHolder) : Iterator<Any?> {
    private var nextItem: Any? = null
    /** -2 before the seed, -1 unknown, 0 done, 1 an item is ready. */
    private var nextState = -2

    @Suppress("UNCHECKED_CAST")
    private fun calcNext() {
        nextItem = if (nextState == -2) (sequence.source as () -> Any?)() else (sequence.nextValue as (Any?) -> Any?)(nextItem!!)
        nextState = if (nextItem == null) 0 else 1
    }

    override fun next(): Any? {
        if (nextState < 0) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) calcNext()
        return nextState == 1
    }
}
