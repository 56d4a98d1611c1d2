/*
 * Iterates a vector split into a trie holding the first rootSize elements and a tail array holding
 * the rest. A TrieIterator serves indices below rootSize, and the tail is read at index minus the
 * trie size.
 */
package pelviria

import java.util.NoSuchElementException

internal class VectorWithTailIterator<T>(root: Array<Any?>, val tail: Array<T>, index: Int, size: Int, depth: Int) : PelviRiaIteratorBase<T>(index, size) {

    private val trieIterator: TrieIterator<T>

    init {
        // Clears the low five bits of size - 1. For example, size 70 gives 64, so the trie holds
        // 0..63 and the tail holds 64..69. Size 32 gives 0, so everything is in the tail.
        val rootSize: Int = size - 1 and 0x1f.inv()
        // A start inside the tail is clamped, which leaves the trie iterator at its end.
        val rootShift = if (index > rootSize) rootSize else index
        trieIterator = TrieIterator(root, rootShift, rootSize, depth)
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return if (trieIterator.hasNext()) {
            ++index
            trieIterator.next()
        } else {
            tail[index++ - trieIterator.size]
        }
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        val index = this.index
        val trieSize = trieIterator.size
        // An index above the trie size means the previous element lies in the tail. At exactly the
        // trie size, stepping back enters the trie.
        return if (index > trieSize) {
            this.index--
            tail[this.index - trieSize]
        } else {
            this.index--
            trieIterator.previous()
        }
    }
}
