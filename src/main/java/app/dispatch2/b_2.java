package app.dispatch2;

import kotlin.jvm.functions.Function1;

/**
 * A contextual serializer registration for a generic class: the provider builds the serializer
 * from the serializers of the type arguments.
 */
public final class b_2 {
    public final Function1 provider;

    public b_2(Function1 provider) {
        this.provider = provider;
    }
}
