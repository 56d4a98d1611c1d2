package app.dispatch2;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

/**
 * Collects serializer registrations for a serializers module: contextual providers by class,
 * polymorphic subclasses by base class, and the default serializer and deserializer providers
 * of each base class. A registration that would replace a different one is refused unless
 * overwriting is allowed.
 */
public final class h {
    public final Map<KClass, Object> contextualProviders = new HashMap<>();
    public final Map<KClass, Map<KClass, KSerializer>> polymorphicSerializers = new HashMap<>();
    public final Map<KClass, Function1> defaultSerializerProviders = new HashMap<>();
    public final Map<KClass, Function1> defaultDeserializerProviders = new HashMap<>();

    /** Registers the contextual provider ({@link a_2} or {@link b_2}) of the class. */
    public void m(KClass forClass, Object provider, boolean allowOverwrite) {
        put(contextualProviders, forClass, provider, allowOverwrite, "Contextual serializer or serializer provider");
    }

    /** Registers the serializer of a polymorphic subclass under its base class. */
    public void j(KClass baseClass, KClass actualClass, KSerializer actualSerializer, boolean allowOverwrite) {
        Map<KClass, KSerializer> subclasses = polymorphicSerializers.get(baseClass);
        if (subclasses == null) {
            subclasses = new HashMap<>();
            polymorphicSerializers.put(baseClass, subclasses);
        }
        put(subclasses, actualClass, actualSerializer, allowOverwrite, "Serializer for " + actualClass + " in the scope of " + baseClass);
    }

    /** Registers the default serializer provider of the base class. */
    public void h(KClass baseClass, Function1 provider, boolean allowOverwrite) {
        put(defaultSerializerProviders, baseClass, provider, allowOverwrite, "Default serializers provider");
    }

    /** Registers the default deserializer provider of the base class. */
    public void i(KClass baseClass, Function1 provider, boolean allowOverwrite) {
        put(defaultDeserializerProviders, baseClass, provider, allowOverwrite, "Default deserializers provider");
    }

    private static <K, V> void put(Map<K, V> map, K key, V value, boolean allowOverwrite, String what) {
        V previous = map.get(key);
        if (previous != null && !previous.equals(value) && !allowOverwrite) {
            throw new IllegalArgumentException(what + " for " + key + " is already registered");
        }
        map.put(key, value);
    }
}
