/*
 * Holds Sequence.iterator as a function reference usable as a value.
 */
package sequences

class SequenceIteratorFunction {
    companion object {
        val ITERATOR = Sequence<Any?>::iterator
    }
}
