package common

import app.common.DateUtils2

/**
 * Appends a fresh random UUID to this text, as DateUtils2.joinWithUuid does: "abc" gives
 * "abc - <uuid>".
 */
fun String.joinWithUuid(symbol: String = "-"): String = DateUtils2.joinWithUuid(this, symbol)
