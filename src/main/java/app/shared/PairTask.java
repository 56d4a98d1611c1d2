package app.shared;

import com.google.firebase.firestore.local.g;
import com.google.firebase.firestore.local.m;

import java.util.function.Supplier;

/**
 * A task on two objects that gives a result, chosen by kind. Kind 10: the garbage collector
 * (second) collects in the local store (first) and gives what it removed.
 */
public final class PairTask implements Supplier<Object> {
    private final int kind;
    private final Object first;
    private final Object second;

    public PairTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        if (kind == 10) {
            return ((m) second).a((g) first);
        }
        throw new IllegalArgumentException("No pair task of kind " + kind);
    }
}
