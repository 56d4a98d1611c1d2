/*
 * Sink for registrations keyed by KClass: plain serializers, Function1 providers for serializers
 * or deserializers, subclass serializers under a polymorphic base, and a base class's default
 * provider. Implementations decide how the entries are stored.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializersRegistrar {
    void registerPolymorphic(KClass baseClass, KClass actualClass, KSerializer actualSerializer);

    void registerSerializerProvider(KClass forClass, Function1 serializerProvider);

    void registerSerializer(KClass forClass, KSerializer serializer);

    void registerPolymorphicDefault(KClass baseClass, Function1 defaultSerializerProvider);

    void registerDeserializerProvider(KClass forClass, Function1 deserializerProvider);
}
