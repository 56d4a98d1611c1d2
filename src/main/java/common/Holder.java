package common;

/**
 * A mutable box for one value that is built up in steps, tagged with the kind of value it holds.
 */
public final class Holder {

    public final int kind;
    public final boolean flag;

    /** The value held so far, or null before the first step. */
    public Object value;

    public Holder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
