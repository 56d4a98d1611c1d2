/*
 * Supplies a kotlinx serialization component for Device, with no dependencies. get() and the
 * static provideDeviceSerializer both call OKBilistModule.Companion.provideDeviceSerializer, pass
 * the result to vc_2.a and return it. create() hands out one shared factory instance held by
 * InstanceHolder.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.cachekit.SerializationComponentKotlinxInterface;
import dk.brarono.okdevicekit.entities.Device;

public final class OKBilistModule_Companion_ProvideDeviceSerializerFactory implements Factory<SerializationComponentKotlinxInterface<Device>> {
  @Override
  public SerializationComponentKotlinxInterface<Device> get() {
    return provideDeviceSerializer();
  }

  /**
   * Returns the same INSTANCE on every call. Sharing the factory does not share the serializer,
   * since get() calls the companion again each time.
   */
  public static OKBilistModule_Companion_ProvideDeviceSerializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SerializationComponentKotlinxInterface<Device> provideDeviceSerializer() {
    SerializationComponentKotlinxInterface<Device> serializer = OKBilistModule.Companion.provideDeviceSerializer();
    vc_2.a(serializer);
    return serializer;
  }

  /**
   * The JVM initializes this holder lazily and only once, on first access, so INSTANCE is built on
   * first use without explicit locking.
   */
  public static final class InstanceHolder {
    static final OKBilistModule_Companion_ProvideDeviceSerializerFactory INSTANCE = new OKBilistModule_Companion_ProvideDeviceSerializerFactory();

    private InstanceHolder() {}
  }
}
