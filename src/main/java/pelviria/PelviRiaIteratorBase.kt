package pelviria

/**
 * Cursor shared by the vector iterators: [index] is the position of the next element and [size]
 * the number of elements the iterator walks (a builder's iterator updates it as it writes).
 */
internal abstract class PelviRiaIteratorBase<E>(var index: Int, var size: Int) : ListIterator<E> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
