/*
 * Contract for the vehicles page: read page snapshots from the shared flow or the deprecated
 * promise observer, and toggle undercarriage rinse.
 */
package dk.brarono.okbilistkit.components.pages.user.vehicles

import dk.brarono.componentkit3.Promise
import kotlinx.coroutines.flow.SharedFlow
import app.common.ObserverKey

interface VehiclesPageComponentInterface {
    @Deprecated("Use vehiclePageSharedFlow")
    fun observePage(observerKey: ObserverKey): Promise<Any?, Throwable, Any?>

    val vehiclePageSharedFlow: SharedFlow<VehiclesPage>

    fun setUndercarriageRinse(disabled: Boolean)
}
