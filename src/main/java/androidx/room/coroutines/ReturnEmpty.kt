package androidx.room.coroutines

import dk.brarono.componentkit3.Promise

/**
 * Settles a promise whose value may be absent without a value (null).
 */
fun <E : Throwable, N> Promise<Any?, E, N>.returnEmpty() = returnValue(null)
