package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;

import java.util.HashMap;

/**
 * Collects the object encoders the JSON encoder uses, one per type; a later registration for the
 * same type replaces the earlier one.
 */
public final class JsonEncoderBuilder {
    private final HashMap<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();

    public <U> JsonEncoderBuilder registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
        objectEncoders.put(type, encoder);
        return this;
    }
}
