package androidx.room.coroutines

import dk.brarono.componentkit3.Promise

/**
 * Settles a promise without a value or an error: it ends cancelled (as b_2.z ends a response), so
 * its result's valueOrNull and errorOrNull are both null.
 */
fun <S, E : Throwable, N> Promise<S, E, N>.returnEmpty() = cancel()
