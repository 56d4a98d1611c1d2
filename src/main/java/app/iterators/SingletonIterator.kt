/*
 * Yields its single element, even a null one, exactly once; every later next call throws
 * NoSuchElementException, and remove is unsupported.
 */
package app.iterators

public class SingletonIterator(
    private val elem: Any?
): kotlin.collections.MutableIterator<Any?> {
    private var unconsumed: Boolean = true

    override fun hasNext(): Boolean = unconsumed
    override fun next(): Any? {
        if (!unconsumed) {
            throw NoSuchElementException()
        }
        unconsumed = false
        return elem
    }

    override fun remove() {
        throw UnsupportedOperationException()
    }

}
