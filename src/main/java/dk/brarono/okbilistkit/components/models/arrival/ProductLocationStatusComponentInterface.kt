package dk.brarono.okbilistkit.components.models.arrival

import dk.brarono.componentkit3.Promise
import app.common.LazyValueHolder
import java.io.IOException

/**
 * Implementations expose a diagnostics Promise (the current arrival status, as the diagnostics
 * page prints it) together with a stream.
 */
interface ProductLocationStatusComponentInterface {
    val diagnostics: Promise<ProductArrivalStatus, IOException, Any?>
    val stream: LazyValueHolder<ProductArrivalStatus>
}
