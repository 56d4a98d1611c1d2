package app.mutation;

/** One local write not yet acknowledged: the key of the document it changes. */
public final class PendingWrite {
    public final Object key;

    public PendingWrite(Object key) {
        this.key = key;
    }
}
