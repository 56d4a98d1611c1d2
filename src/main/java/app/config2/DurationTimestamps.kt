package app.config2

import kotlin.time.Duration

/** The time this long before now, in milliseconds since the epoch (the receipt sync takes the receipts up to it). */
fun Duration.timestampBefore(): Long = System.currentTimeMillis() - inWholeMilliseconds
