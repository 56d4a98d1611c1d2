package app.config2

import kotlin.time.Duration

/** The time this long before now, in milliseconds since the epoch (the receipt sync's lower bound). */
fun Duration.timestampBefore(): Long = System.currentTimeMillis() - inWholeMilliseconds
