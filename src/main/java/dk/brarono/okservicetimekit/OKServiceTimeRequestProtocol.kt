/*
 * Source of the raw server time that OKServiceTimeComponent fetches and caches.
 */
package dk.brarono.okservicetimekit

import dk.brarono.componentkit3.Promise
import java.util.Date

interface OKServiceTimeRequestProtocol {
    fun fetchServiceTime(): Promise<Date, Throwable, Any?>
}
