/*
 * Abstract hook that builds one KSerializer from a list of argument serializers.
 */
package app.dispatch2;

import java.util.List;

import kotlinx.serialization.KSerializer;

public abstract class GenericSerializerFactory {
    public abstract KSerializer serializerFor(List argSerializers);
}
