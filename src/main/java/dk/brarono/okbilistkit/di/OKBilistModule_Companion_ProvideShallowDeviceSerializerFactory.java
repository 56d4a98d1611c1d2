/*
 * Supplies a kotlinx serialization component for ShallowDevice and needs no inputs. get() forwards
 * to the static provideShallowDeviceSerializer. That method asks OKBilistModule.Companion for the
 * serializer, passes it to vc_2.a and returns it. Instances come from create(), which always
 * returns the single INSTANCE in InstanceHolder.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.cachekit.SerializationComponentKotlinxInterface;
import dk.brarono.okdevicekit.entities.ShallowDevice;

public final class OKBilistModule_Companion_ProvideShallowDeviceSerializerFactory implements Factory<SerializationComponentKotlinxInterface<ShallowDevice>> {
  @Override
  public SerializationComponentKotlinxInterface<ShallowDevice> get() {
    return provideShallowDeviceSerializer();
  }

  public static OKBilistModule_Companion_ProvideShallowDeviceSerializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Callable without any factory instance. Every call goes to the companion, so any reuse of the
   * serializer is decided there.
   */
  public static SerializationComponentKotlinxInterface<ShallowDevice> provideShallowDeviceSerializer(
      ) {
    SerializationComponentKotlinxInterface<ShallowDevice> serializer = OKBilistModule.Companion.provideShallowDeviceSerializer();
    vc_2.a(serializer);
    return serializer;
  }

  /**
   * Holder-class idiom: INSTANCE is created when the class is first initialized, and the JVM does
   * that once and thread-safely.
   */
  public static final class InstanceHolder {
    static final OKBilistModule_Companion_ProvideShallowDeviceSerializerFactory INSTANCE = new OKBilistModule_Companion_ProvideShallowDeviceSerializerFactory();

    private InstanceHolder() {}
  }
}
