/*
 * A cold flow: each collection looks up the public device id once and emits it, or null when no
 * value comes back.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeviceIdFetcher(private val sessionStore: SettingsViewModel) {

    fun fetch(): Flow<String?> = flow {
        val result = sessionStore.deviceComponent.publicDeviceId().waitForResult().valueOrNull
        emit(result)
    }
}
