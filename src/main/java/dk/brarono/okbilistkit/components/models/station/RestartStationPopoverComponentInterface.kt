/*
 * Declares how the station popover is restarted, and how callers observe under an observer key
 * whether a restart is allowed.
 */
package dk.brarono.okbilistkit.components.models.station

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException

interface RestartStationPopoverComponentInterface {

    fun restartStationPopover()

    fun observeCanRestartStationPopover(observerKey: ObserverKey): Promise<Boolean, HandleableException, Nothing>
}
