package idgen;

/** Hands out ids in a sequence: {@link #next} is the id the next caller takes. */
public final class IdSequence {
    public int next;

    public IdSequence(int first) {
        this.next = first;
    }
}
