/*
 * Contract for fetching remote settings; the promise resolves with non-null settings or fails with
 * a Throwable.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models.protocols

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings

interface RemoteSettingsRequestProtocol {

    fun remoteSettings(): Promise<RemoteSettings, Throwable, Any?>
}
