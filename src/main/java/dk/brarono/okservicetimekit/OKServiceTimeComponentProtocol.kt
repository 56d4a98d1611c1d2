package dk.brarono.okservicetimekit

import dk.brarono.componentkit3.Promise
import java.util.Date

interface OKServiceTimeComponentProtocol {
    /**
     * Asynchronous call to get the current server time.
     * It will fetch the time from the API if no time has been fetched previously.
     * If a server time has been fetched previously and is still current - it will return this time plus the time passed from the previous fetch
     */
    fun currentTime() : Promise<Date, Throwable, Any?>

    /**
     * Snapshot of the state behind currentTime, for inspection rather than for computing time.
     */
    fun diagnostics(): OKServiceTimeDiagnostics
}
