package app.dispatch2;

import util.EmptyMapHolder;

public abstract class SerializationDefaults {
    public static final SolveFenViewModel defaults;

    static {
        EmptyMapHolder emptyMap = EmptyMapHolder.EMPTY_MAP;
        // The shared default uses the same empty map in all five map slots, with the flag off.
        defaults = new SolveFenViewModel(emptyMap, emptyMap, emptyMap, emptyMap, emptyMap, false);
    }
}
