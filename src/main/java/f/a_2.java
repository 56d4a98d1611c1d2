package f;

/** Makes the fresh monitor object a merged callback holds when its kind needs no container. */
public final class a_2 {
    public static final a_2 q = new a_2();

    private a_2() {
    }

    /** A new object, private to the holder that asks for it. */
    public Object a() {
        return new Object();
    }
}
