/*
 * Holds the module-wide mutex that serialises device lookup and registration.
 */
@file:JvmName("DeviceProviderComponentKt")

package dk.brarono.okdevicekit.components

import kotlinx.coroutines.sync.Mutex

internal val deviceRegistrationLock = Mutex()
