/*
 * Supplies a kotlinx serialization component for StateMigration without needing any input. get()
 * forwards to the static provideStateMigrationSerializer. That method gets the serializer from
 * OKBilistModule.Companion, passes it through vc_2.a and returns it. A single factory instance
 * lives in InstanceHolder, and create() returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.cachekit.SerializationComponentKotlinxInterface;
import dk.brarono.okbilistkit.entities.state.StateMigration;

public final class OKBilistModule_Companion_ProvideStateMigrationSerializerFactory implements Factory<SerializationComponentKotlinxInterface<StateMigration>> {
  @Override
  public SerializationComponentKotlinxInterface<StateMigration> get() {
    return provideStateMigrationSerializer();
  }

  public static OKBilistModule_Companion_ProvideStateMigrationSerializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes no arguments. The serializer comes back as the exact reference the companion returned.
   */
  public static SerializationComponentKotlinxInterface<StateMigration> provideStateMigrationSerializer(
      ) {
    SerializationComponentKotlinxInterface<StateMigration> serializer = OKBilistModule.Companion.provideStateMigrationSerializer();
    vc_2.a(serializer);
    return serializer;
  }

  /**
   * Lazily initialized by the JVM on first access, which gives one INSTANCE without
   * synchronization code.
   */
  public static final class InstanceHolder {
    static final OKBilistModule_Companion_ProvideStateMigrationSerializerFactory INSTANCE = new OKBilistModule_Companion_ProvideStateMigrationSerializerFactory();

    private InstanceHolder() {}
  }
}
