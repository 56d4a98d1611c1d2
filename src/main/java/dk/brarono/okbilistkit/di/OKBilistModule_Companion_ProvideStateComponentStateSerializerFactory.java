/*
 * Supplies a kotlinx serialization component for StateComponentState. The class has no
 * dependencies, so create() returns one shared INSTANCE from InstanceHolder and stores no fields.
 * get() delegates to the static provideStateComponentStateSerializer, which obtains the serializer
 * from OKBilistModule.Companion, passes it to vc_2.a and returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.cachekit.SerializationComponentKotlinxInterface;
import dk.brarono.okbilistkit.entities.state.StateComponentState;

public final class OKBilistModule_Companion_ProvideStateComponentStateSerializerFactory implements Factory<SerializationComponentKotlinxInterface<StateComponentState>> {
  @Override
  public SerializationComponentKotlinxInterface<StateComponentState> get() {
    return provideStateComponentStateSerializer();
  }

  /**
   * Always returns the same instance. Compare it by identity, since no new factory is ever
   * allocated here.
   */
  public static OKBilistModule_Companion_ProvideStateComponentStateSerializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SerializationComponentKotlinxInterface<StateComponentState> provideStateComponentStateSerializer(
      ) {
    SerializationComponentKotlinxInterface<StateComponentState> serializer = OKBilistModule.Companion.provideStateComponentStateSerializer();
    vc_2.a(serializer);
    return serializer;
  }

  /**
   * INSTANCE is built only when this class is first initialized, which is normally triggered by
   * create(), and the JVM guarantees that happens once.
   */
  public static final class InstanceHolder {
    static final OKBilistModule_Companion_ProvideStateComponentStateSerializerFactory INSTANCE = new OKBilistModule_Companion_ProvideStateComponentStateSerializerFactory();

    private InstanceHolder() {}
  }
}
