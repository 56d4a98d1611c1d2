/*
 * Implements a persistent list held in one array. Appends that keep the total at 32 or fewer copy
 * into a new array. Larger appends go through a builder whose root is null and whose tail is this
 * array. Reads and searches work on the array directly.
 */
package pelviria

import com.google.android.gms.internal.mlkit_vision_barcode.ef
import java.util.Arrays
import persistentcollections.PersistentList
import persistentcollections.PelviRia
import selravik.ParkingStartConfig

internal class PelviRiaList<T>(private val elements: Array<T>) : PelviRiaBase<T>(), PersistentList<T> {

    override fun appendAll(elements: Collection<T>): PelviRia<T> {
        if (elements.isEmpty()) {
            return this
        }
        val size = size
        // For example, 30 elements plus 2 stays an array of 32, while plus 3 goes through the
        // builder.
        return if (size + elements.size <= 32) {
            // The copy is padded with nulls past the old size, and the loop below fills those
            // slots.
            val array = Arrays.copyOf(this.elements, size + elements.size)
            var i = size
            for (it in elements) {
                array[i++] = it
            }
            PelviRiaList(array)
        } else {
            toBuilder().also {
                it.addAll(elements)
            }.build()
        }
    }

    override fun toBuilder(): PelviRiaBuilder<T> {
        val builder = PelviRiaBuilder<T>()
        // Shift 0 with a null root puts every element in the tail, which MutableVectorIterator
        // reads at its list index.
        builder.shift = 0
        builder.vector = this
        builder.token = ParkingStartConfig(23)
        builder.root = null
        // The builder's tail is this list's own array instance.
        builder.tail = elements
        builder.size = size
        return builder
    }

    override fun get(index: Int): T {
        ef.a(index, size)
        return elements[index]
    }

    override val size: Int
        get() = elements.size

    /**
     * Returns -1 when absent, and the first match when duplicated.
     */
    override fun indexOf(element: T): Int = elements.indexOf(element)

    override fun lastIndexOf(element: T): Int = elements.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<T> {
        ef.b(index, size)
        return ArrayListIterator(elements, index, size)
    }

    companion object {
        /**
         * Shared instance backed by a zero-length array.
         */
        val EMPTY  = PelviRiaList<Any?>(emptyArray<Any?>())
    }
}
