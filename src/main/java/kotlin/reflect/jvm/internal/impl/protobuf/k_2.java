/*
 * Reads never copy the two parts into one array unless they must: copying, writing, UTF-8 checks
 * and hashing each split their range at leftLength and pass it to the left part, to the right part
 * with the offset moved back by leftLength, or to both with the running state carried from one to
 * the other. The hash is worked out on first use and cached, with 0 meaning not yet known.
 * Equality and newCodedInput fall back to a flat copy of all the bytes.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The app's own rope of two byte strings (shrunk name): the bytes of {@link #c} followed by those
 * of {@link #d}, {@link #b} long in all. A rope of depth n counts as balanced when it holds at
 * least {@code h[n]} bytes, h being the Fibonacci numbers, so that balancing keeps ropes shallow.
 */
public final class k_2 extends ByteString {

    /** The least length of a balanced rope at each depth: the Fibonacci numbers, then MAX_VALUE. */
    public static final int[] h;

    static {
        // Both start at 1 and each pass adds f2 before moving the pair on, so the table runs 1, 2,
        // 3, 5, 8, and so on.
        List<Integer> numbers = new ArrayList<>();
        int f1 = 1;
        int f2 = 1;
        // Stops when the next number overflows an int.
        while (f2 > 0) {
            numbers.add(f2);
            int next = f1 + f2;
            f1 = f2;
            f2 = next;
        }
        // The closing MAX_VALUE bounds any depth past the last Fibonacci entry, so a rope that
        // deep counts as balanced only at Integer.MAX_VALUE bytes.
        numbers.add(Integer.MAX_VALUE);
        h = new int[numbers.size()];
        for (int i = 0; i < h.length; i++) {
            h[i] = numbers.get(i);
        }
    }

    /** The length of the whole rope. */
    public final int b;
    /** The first part. */
    public final ByteString c;
    /** The second part. */
    public final ByteString d;

    private final int leftLength;
    private final int treeDepth;
    private int hash;

    public k_2(ByteString left, ByteString right) {
        this.c = left;
        this.d = right;
        // Kept as the split point that every ranged method below tests against.
        this.leftLength = left.size();
        this.b = leftLength + right.size();
        // One level deeper than the deeper part: parts of depth 1 and 2 give depth 3.
        this.treeDepth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
    }

    /** Whether a byte string is balanced: a flat string always is, a rope when long enough. */
    public static boolean j(ByteString string) {
        return string.isBalanced();
    }

    @Override
    public int size() {
        return b;
    }

    @Override
    protected int getTreeDepth() {
        return treeDepth;
    }

    @Override
    protected boolean isBalanced() {
        // Example: depth 3 needs h[3] = 5 bytes, so a depth-3 rope of 4 bytes is not balanced.
        return b >= h[treeDepth];
    }

    @Override
    protected void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        // Three cases: the range lies wholly in c, wholly in d, or across the join. With
        // leftLength 10, sourceOffset 8 and 5 bytes, 2 come from c at 8 and 3 from d at 0, landing
        // at targetOffset + 2.
        if (sourceOffset + numberToCopy <= leftLength) {
            c.copyToInternal(target, sourceOffset, targetOffset, numberToCopy);
        } else if (sourceOffset >= leftLength) {
            d.copyToInternal(target, sourceOffset - leftLength, targetOffset, numberToCopy);
        } else {
            int leftPart = leftLength - sourceOffset;
            c.copyToInternal(target, sourceOffset, targetOffset, leftPart);
            d.copyToInternal(target, 0, targetOffset + leftPart, numberToCopy - leftPart);
        }
    }

    @Override
    void writeToInternal(OutputStream out, int sourceOffset, int numberToWrite) throws IOException {
        // c is written before d so the bytes reach the stream in order.
        if (sourceOffset + numberToWrite <= leftLength) {
            c.writeToInternal(out, sourceOffset, numberToWrite);
        } else if (sourceOffset >= leftLength) {
            d.writeToInternal(out, sourceOffset - leftLength, numberToWrite);
        } else {
            int leftPart = leftLength - sourceOffset;
            c.writeToInternal(out, sourceOffset, leftPart);
            d.writeToInternal(out, 0, numberToWrite - leftPart);
        }
    }

    @Override
    public String toString(String charsetName) throws UnsupportedEncodingException {
        return new String(toByteArray(), charsetName);
    }

    @Override
    public boolean isValidUtf8() {
        // The left part's end state goes into the right part, so a multi-byte character split
        // across the join is checked as one; only a final state of 0 means valid UTF-8.
        int leftState = c.partialIsValidUtf8(0, 0, leftLength);
        return d.partialIsValidUtf8(leftState, 0, d.size()) == 0;
    }

    @Override
    protected int partialIsValidUtf8(int state, int offset, int length) {
        if (offset + length <= leftLength) {
            return c.partialIsValidUtf8(state, offset, length);
        } else if (offset >= leftLength) {
            return d.partialIsValidUtf8(state, offset - leftLength, length);
        } else {
            // The state after the left slice is where the right slice's check starts.
            int leftPart = leftLength - offset;
            int leftState = c.partialIsValidUtf8(state, offset, leftPart);
            return d.partialIsValidUtf8(leftState, 0, length - leftPart);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString)) {
            return false;
        }
        ByteString that = (ByteString) other;
        // Strings of different lengths are never equal, and this check costs nothing.
        if (b != that.size()) {
            return false;
        }
        // Two empty strings are equal with nothing to compare.
        if (b == 0) {
            return true;
        }
        // Equal strings hash alike; a known hash that differs settles it early.
        if (hash != 0) {
            int thatHash = that.peekCachedHashCode();
            if (thatHash != 0 && hash != thatHash) {
                return false;
            }
        }
        // Otherwise both sides are copied out whole and compared byte by byte.
        return Arrays.equals(toByteArray(), that.toByteArray());
    }

    @Override
    public int hashCode() {
        int h = hash;
        // A computed hash of 0 is stored as 1, so 0 keeps meaning not yet computed and the work is
        // not redone on every call.
        if (h == 0) {
            // The length is the starting value of the running hash.
            h = partialHash(b, 0, b);
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }

    @Override
    protected int peekCachedHashCode() {
        return hash;
    }

    @Override
    protected int partialHash(int h, int offset, int length) {
        if (offset + length <= leftLength) {
            return c.partialHash(h, offset, length);
        } else if (offset >= leftLength) {
            return d.partialHash(h, offset - leftLength, length);
        } else {
            int leftPart = leftLength - offset;
            // The left slice's result becomes the starting value for the right slice.
            int leftHash = c.partialHash(h, offset, leftPart);
            return d.partialHash(leftHash, 0, length - leftPart);
        }
    }

    @Override
    public CodedInputStream newCodedInput() {
        return CodedInputStream.newInstance(new ByteArrayInputStream(toByteArray()));
    }

    @Override
    public ByteIterator iterator() {
        return new ByteIterator() {
            private final ByteIterator first = c.iterator();
            private final ByteIterator second = d.iterator();

            @Override
            public boolean hasNext() {
                return first.hasNext() || second.hasNext();
            }

            @Override
            public Byte next() {
                return nextByte();
            }

            @Override
            public byte nextByte() {
                // The first part is drained before the second is touched, which keeps the bytes in
                // rope order.
                if (first.hasNext()) {
                    return first.nextByte();
                }
                if (second.hasNext()) {
                    return second.nextByte();
                }
                throw new NoSuchElementException();
            }

            @Override
            public void remove() {
                // The rope cannot be changed through its iterator.
                throw new UnsupportedOperationException();
            }
        };
    }
}
