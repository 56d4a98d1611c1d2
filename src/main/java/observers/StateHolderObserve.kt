package observers

import app.common.StateHolder
import dk.brarono.componentkit3.Promise

/**
 * Observes the holder under [key]: the promise is notified of the holder's current value, if it
 * has one, and of every value dispatched after, until the holder evicts the key.
 */
fun <T> StateHolder<T>.observe(key: Any): Promise<T, Throwable, T> = lookupPromise(key)
