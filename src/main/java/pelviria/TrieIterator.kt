/*
 * Walks a tree of nested arrays from index toward either end, keeping in path one node per level
 * from the root down to the leaf array that holds elements. The constructor seeds the root and
 * fills the lower levels for the start index. Elements are read from the leaf using the low five
 * bits of index. next and previous move index and then call shiftPath, which refills only the
 * lower levels of path before the next read.
 */
package pelviria

import com.google.android.gms.internal.mlkit_vision_barcode.le_2
import java.util.NoSuchElementException

internal class TrieIterator<T>(root: Array<Any?>, index: Int, tailOffset: Int, depth: Int) : PelviRiaIteratorBase<T>(index, tailOffset) {

    var depth = depth
    /**
     * path[0] is the root and path[depth - 1] the leaf. Its size must be at least depth, since
     * fillPath writes every level below depth.
     */
    var path = arrayOfNulls<Any>(this.depth)
    /**
     * When iteration starts at tailOffset there is no element at index, so the path is built for
     * index - 1, the last element's leaf.
     */
    var atEnd = index == tailOffset

    init {
        path[0] = root
        // Level 0 is set by hand just above, so filling starts at level 1.
        fillPath(index = index - if (atEnd) 1 else 0, startLevel = 1)
    }

    private fun currentElement(): T {
        // Keeps the low five bits, giving 0..31; for example, index 70 reads slot 6 of the leaf.
        val currentIndex = index and 0x1f
        val array = path[depth - 1] as Array<T>
        return array[currentIndex]
    }

    fun fillPath(index: Int, startLevel: Int) {
        // The shift starts at five bits per remaining level and drops by 5 per step. For example,
        // with depth 3 and startLevel 1, level 1 uses shift 10 and level 2 uses shift 5.
        var shift = (depth - startLevel) * 5
        for (level in startLevel until depth) {
            val node = path[level - 1] as Array<Any?>
            path[level] = node[le_2.a(index, shift)]
            shift -= 5
        }
    }

    // Refills the path levels whose index segment equals the given value
    private fun shiftPath(startLevel: Int) {
        var shift = 0
        // Each step adds 5 while le_2.a(index, shift) equals startLevel; next passes 0 and
        // previous passes 31.
        while (le_2.a(index, shift) == startLevel) {
            shift += 5
        }
        if (shift > 0) {
            // Maps the step count to the deepest unchanged level. With depth 3, shift 5 gives
            // level 1, so only level 2 is refilled; shift 10 refills levels 1 and 2.
            val level = depth - 1 - shift / 5
            val index = index
            fillPath(index, level + 1)
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val element = currentElement()
        // On reaching size the path is left on the last element's leaf, so previous can read it
        // again without a refresh.
        if (++index == size) {
            atEnd = true
        } else {
            shiftPath(startLevel = 0)
        }
        return element
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        return if (atEnd) {
            // The index was already lowered to size - 1, whose leaf is still in path.
            atEnd = false
            currentElement()
        } else {
            shiftPath(startLevel = 31)
            currentElement()
        }
    }
}
