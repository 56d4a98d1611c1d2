package app.dispatch2;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

public abstract class SerializationDefaults {
    public static final SerializersModule defaults;

    static {
        // The shared default is the library's empty module: the same empty map in all five map
        // slots, with the flag off.
        defaults = SerializersModuleKt.getEmptySerializersModule();
    }
}
