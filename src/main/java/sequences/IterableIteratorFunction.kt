/*
 * Holds Iterable.iterator as a function reference usable as a value.
 */
package sequences

class IterableIteratorFunction {
    companion object {
        val ITERATOR = Iterable<Any?>::iterator
    }
}
