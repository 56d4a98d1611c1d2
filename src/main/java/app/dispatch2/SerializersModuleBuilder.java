/*
 * Abstract base with no state of its own: its install step feeds entries to a
 * SerializersRegistrar, and its lookups return a serializer for a class or an encoding strategy
 * for a value.
 */
package app.dispatch2;

import java.util.List;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.SerializationStrategy;

public abstract class SerializersModuleBuilder {
    public abstract void install(SerializersRegistrar registrar);

    public abstract KSerializer serializerOf(KClass forClass, List argSerializers);

    public abstract SerializationStrategy encoderFor(KClass encoderClass, Object value);
}
