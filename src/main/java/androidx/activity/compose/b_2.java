package androidx.activity.compose;

import com.google.firebase.firestore.local.d;

import java.util.function.Supplier;

/**
 * The app's merged lambdas of this name (shrunk): each kind is one body on its target. Kind 18,
 * a persistence run's query: the index backfiller (target) backfills and gives the number of
 * documents it wrote.
 */
public final class b_2 implements Supplier<Object> {
    private final Object target;
    private final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 18) {
            return ((d) target).a();
        }
        throw new IllegalArgumentException("No query of kind " + kind);
    }
}
