package dk.brarono.okbilistkit.di

import dk.brarono.cachekit.SerializationComponentKotlinxInterface
import dk.brarono.okbilistkit.serialization.SerializationComponentKotlinx
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.ShallowDevice

/**
 * The device kit's Dagger module (HiltWrapper_OKBilistModule wraps it); its generated
 * OKBilistModule_Companion_*Factory classes call the companion's provide functions.
 */
abstract class OKBilistModule {

    companion object {
        /** The device cache's serializer for a full Device (kotlinx, the app's json settings). */
        fun provideDeviceSerializer(): SerializationComponentKotlinxInterface<Device> =
            SerializationComponentKotlinx(Device.serializer())

        /** Reads only the id fields of a cached device (ShallowDevice). */
        fun provideShallowDeviceSerializer(): SerializationComponentKotlinxInterface<ShallowDevice> =
            SerializationComponentKotlinx(ShallowDevice.serializer())
    }
}
