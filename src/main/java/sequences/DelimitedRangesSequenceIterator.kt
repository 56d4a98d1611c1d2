package sequences

/**
 * Walks the ranges of the input that lie between the matches the next-match function finds; the
 * last range runs to the end of the input.
 */
class DelimitedRangesSequenceIterator<T>(private val sequence: GeneratorSequenceHolder) : Iterator<T> {
    private val input = sequence.source as CharSequence
    /** -1 unknown, 0 done, 1 a range is ready. */
    private var nextState = -1
    private var currentStartIndex = 0
    private var nextSearchIndex = 0
    private var nextItem: IntRange? = null

    @Suppress("UNCHECKED_CAST")
    private fun calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }
        val match = if (nextSearchIndex > input.length) null
            else (sequence.nextValue as (Any?, Any?) -> Any?)(input, nextSearchIndex) as Pair<Int, Int>?
        if (match == null) {
            nextItem = currentStartIndex..input.lastIndex
            nextSearchIndex = -1
        } else {
            val (index, length) = match
            nextItem = currentStartIndex until index
            currentStartIndex = index + length
            nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
        }
        nextState = 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem as T
        nextItem = null
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }
}
