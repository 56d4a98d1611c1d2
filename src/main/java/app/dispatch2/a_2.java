package app.dispatch2;

import kotlinx.serialization.KSerializer;

/**
 * A contextual serializer registration that takes no type arguments: it always answers with the
 * one serializer it was given.
 */
public final class a_2 {
    public final KSerializer serializer;

    public a_2(KSerializer serializer) {
        this.serializer = serializer;
    }
}
