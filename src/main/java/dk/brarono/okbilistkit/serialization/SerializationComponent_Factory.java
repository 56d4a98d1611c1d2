/*
 * Supplies SerializationComponent objects that need no dependencies, through one shared factory.
 */
package dk.brarono.okbilistkit.serialization;

import dagger.internal.Factory;

public final class SerializationComponent_Factory implements Factory<SerializationComponent> {

    @Override
    public SerializationComponent get() {
        return newInstance();
    }

    public static SerializationComponent_Factory create(){
        // Every call returns the same factory, yet each get on it still constructs a fresh
        // SerializationComponent.
        return SerializationComponent_Factory.InstanceHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE when this holder class is first initialized, which happens only
     * once.
     */
    public static final class InstanceHolder {
        static final SerializationComponent_Factory INSTANCE = new SerializationComponent_Factory();

        private InstanceHolder() {}
    }

    public static SerializationComponent newInstance(){
        return new SerializationComponent();
    }
}
