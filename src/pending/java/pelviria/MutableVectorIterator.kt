/*
 * Provides a mutable list iterator over a PelviRiaBuilder. The builder's root is read through a
 * TrieIterator and its tail array is read directly. Each operation first compares a saved modCount
 * with the builder's. Changes go through the builder, after which the iterator copies back size
 * and modCount and rebuilds its trie position with resetTrieIterator. lastIndex records the
 * element last returned, which remove and set act on.
 */
package pelviria

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class MutableVectorIterator<T>(private val builder: PelviRiaBuilder<T>, index: Int) : PelviRiaIteratorBase<T>(index, builder.size), MutableListIterator<T> {
    /**
     * Null while builder.root is null; then every element is read from the tail at its list index.
     */
    private var trieIterator: TrieIterator<T>? = null
    /**
     * Snapshot that checkForComodification compares against the builder's live count.
     */
    private var modCount = builder.modCount

    /**
     * -1 means remove and set are not allowed. It is cleared by add and remove but kept by set.
     */
    private var lastIndex = -1

    init {
        resetTrieIterator()
    }

    private fun checkForComodification() {
        if (modCount != builder.modCount) throw ConcurrentModificationException()
    }

    override fun add(element: T) {
        checkForComodification()
        // Inserts at the cursor and steps past the new element. For example, index 3 inserts at 3
        // and leaves index 4, so next returns the element that was due before.
        val index = index
        builder.add(index, element)
        this.index = index + 1
        size = builder.size
        modCount = builder.modCount
        lastIndex = -1
        resetTrieIterator()
    }

    private fun resetTrieIterator() {
        val array: Array<Any?>? = builder.root
        if (array == null) {
            trieIterator = null
            return
        }

        // Elements below this index live in the trie, the rest in the tail
        val rootSize = builder.size - 1 and 0x1f.inv()
        val stop = if (index > rootSize) rootSize else index
        // Each five bits of shift add a level; shift 0 gives depth 1 and shift 5 gives depth 2.
        val depth: Int = builder.shift / 5 + 1
        val iterator: TrieIterator<T>? = trieIterator
        if (iterator == null) {
            trieIterator = TrieIterator(array, stop, rootSize, depth)
        } else {
            // Reuses the existing iterator by overwriting its fields, mirroring what
            // TrieIterator's constructor does.
            iterator.index = stop
            iterator.size = rootSize
            iterator.depth = depth

            // The path array only grows; a longer one is kept, and its levels past depth go
            // unused.
            if (iterator.path.size < depth)
                iterator.path = arrayOfNulls(depth)
            iterator.path[0] = array

            val atEnd = stop == rootSize
            iterator.atEnd = atEnd
            iterator.fillPath(stop - (if (atEnd) 1 else 0), 1)
        }
    }

    override fun next(): T {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()
        val index = index
        lastIndex = index
        val iterator = trieIterator
        return if (iterator == null) {
            this.index = index + 1
            builder.tail[index] as T
        } else {
            if (iterator.hasNext()) {
                this.index++
                iterator.next()
            } else {
                // Tail slots start at the trie size, so index 66 with a trie of 64 reads tail[2].
                builder.tail[this.index++ - iterator.size] as T
            }
        }
    }

    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()
        val index = index
        // previous returns the element at index - 1, which becomes the target for remove or set.
        lastIndex = index - 1
        val iterator = trieIterator
        if (iterator == null) {
            this.index = index - 1
            return builder.tail[index - 1] as T
        } else {
            val iteratorSize = iterator.size
            return if (index > iteratorSize) {
                this.index = index - 1
                builder.tail[index - 1 - iteratorSize] as T
            } else {
                this.index = index - 1
                iterator.previous()
            }
        }
    }

    override fun remove() {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException()
        builder.removeAt(lastIndex)
        // After next, the removed element sits before the cursor, so the cursor moves back one;
        // for example, next returns 4, leaving index 5, and remove sets it to 4. After previous,
        // lastIndex equals index and the cursor stays.
        if (lastIndex < index) {
            index = lastIndex
        }
        size = builder.size
        modCount = builder.modCount
        lastIndex = -1
        resetTrieIterator()
    }

    override fun set(element: T) {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException()
        // The size is unchanged, but the trie is rebuilt from the builder's current root after the
        // write.
        builder[lastIndex] = element
        modCount = builder.modCount
        resetTrieIterator()
    }
}
