package app.mutation;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/** Local writes made together and sent as one batch. */
public final class PendingWriteBatch {
    public final ArrayList<PendingWrite> writes;

    public PendingWriteBatch(ArrayList<PendingWrite> writes) {
        this.writes = writes;
    }

    /** The keys of the documents the batch writes, each once. */
    public Set<Object> getKeys() {
        Set<Object> keys = new LinkedHashSet<>();
        for (PendingWrite write : writes) {
            keys.add(write.key);
        }
        return keys;
    }
}
