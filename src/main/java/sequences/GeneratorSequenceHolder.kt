/*
 * A Sequence that keeps its source and step function untyped and picks its iterator by kind. The
 * seed-function constructor sets 0 and gets GeneratorSequenceIterator; the CharSequence
 * constructor sets 1 and gets DelimitedRangesSequenceIterator. Both iterators receive this holder.
 */
package sequences

class GeneratorSequenceHolder : Sequence<Any?> {
    constructor(seedFunction: () -> Any?, getNextValue: (Any?) -> Any?) {
        kind = 0
        source = seedFunction
        nextValue = getNextValue
    }

    constructor(input: CharSequence, iterator: (Any?, Any?) -> Any?) {
        kind = 1
        source = input
        nextValue = iterator
    }

    @JvmField
    val kind: Int
    @JvmField
    val source: Any?
    @JvmField
    val nextValue: Function<*>

    override fun iterator(): Iterator<*> {
        return when (kind) {
            0 -> GeneratorSequenceIterator(this)
            else -> DelimitedRangesSequenceIterator<Any?>(this)
        }
    }
}
