package util

import java.util.UUID

/** A fresh value for test and sample data: [prefix], a dash and a random UUID. */
fun randomString(prefix: String): String = "$prefix-${UUID.randomUUID()}"
