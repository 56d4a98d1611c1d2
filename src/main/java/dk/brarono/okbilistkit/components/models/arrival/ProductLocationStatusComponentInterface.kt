package dk.brarono.okbilistkit.components.models.arrival

import dk.brarono.componentkit3.Promise
import app.common.LazyValueHolder

/**
 * Implementations expose a diagnostics Promise together with a stream.
 */
interface ProductLocationStatusComponentInterface {
    val diagnostics: Promise<Any?, Throwable, Any?>
    val stream: LazyValueHolder<ProductArrivalStatus>
}
