/*
 * Random-access, sized byte collection that can be sliced; iteration walks indices 0 until size
 * through get.
 */
package app.bytes

interface ByteSequence : Iterable<Byte> {
    val size: Int
    operator fun get(index: Int) : Byte
    fun toByteArray(startIndex: Int, endIndex: Int) : ByteArray
    fun range(startIndex: Int, endIndex: Int): ByteSequence

    override operator fun iterator(): Iterator<Byte> = iterator {
        for (idx in 0 until size) {
            yield(get(idx))
        }
    }
}
