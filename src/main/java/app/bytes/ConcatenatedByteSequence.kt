/*
 * Joins a list of byte sequences into one logical sequence. get and range find positions through
 * findSegment, which scans the segments from the first. range returns a new concatenation of the
 * sub-ranges it spans, and toByteArray copies such a range out by iterating it.
 */
package app.bytes

/** A byte sequence made of consecutive segments. */
class ConcatenatedByteSequence(val bytes: List<ByteSequence>) : ByteSequence {
    override val size: Int by lazy {
        bytes.sumOf { it.size }
    }

    // Maps a global index to (segment index, offset within that segment).
    private fun findSegment(idx: Int): Pair<Int, Int> {
        if (bytes.isEmpty()) {
            throw IndexOutOfBoundsException("Index $idx out of bounds for length 0")
        }

        var offset = 0
        var segmentIdx = 0

        // Skips whole segments until idx falls inside one; with sizes 3 and 4, idx 5 passes
        // segment 0 (offset becomes 3) and yields (1, 2).
        while (idx >= offset + bytes[segmentIdx].size) {
            offset += bytes[segmentIdx].size
            segmentIdx += 1

            if (segmentIdx >= bytes.size) {
                throw IndexOutOfBoundsException("Index $idx out of bounds for length $size")
            }
        }

        return segmentIdx to (idx - offset)
    }

    override fun get(index: Int): Byte {
        val (segmentIdx, segmentOffset) = findSegment(index)

        return bytes[segmentIdx][segmentOffset]
    }

    override fun toByteArray(startIndex: Int, endIndex: Int) = range(startIndex, endIndex).toList().toByteArray()

    override fun range(startIndex: Int, endIndex: Int) : ByteSequence {
        var pos = startIndex
        var bytesLeft = endIndex - startIndex

        val segments = mutableListOf<ByteSequence>()

        // With sizes 3 and 4, range(2, 5) takes [2, 3) of segment 0 and then [0, 2) of segment 1;
        // an empty or reversed range returns an empty concatenation.
        while (bytesLeft > 0) {
            val (segmentIdx, segmentOffset) = findSegment(pos)
            val bytesToSkip = bytes[segmentIdx].size - segmentOffset

            if (bytesToSkip >= bytesLeft) {
                segments.add(bytes[segmentIdx].range(segmentOffset, segmentOffset + bytesLeft))
                bytesLeft = 0
                continue
            }

            segments.add(bytes[segmentIdx].range(segmentOffset, segmentOffset + bytesToSkip))

            bytesLeft -= bytesToSkip
            pos += bytesToSkip
        }

        return ConcatenatedByteSequence(segments)
    }
}
