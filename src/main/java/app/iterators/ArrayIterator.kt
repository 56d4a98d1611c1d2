/*
 * Walks an array in index order through a MutableIterator whose remove is refused with
 * UnsupportedOperationException.
 */
package app.iterators

public class ArrayIterator(
    arr: Array<Any?>
): kotlin.collections.MutableIterator<Any?> {
    private val it: Iterator<Any?> = arr.iterator()

    override fun hasNext(): Boolean = it.hasNext()
    override fun next(): Any? = it.next()
    override fun remove() {
        throw UnsupportedOperationException()
    }

}
