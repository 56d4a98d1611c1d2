package utils

import java.util.UUID

/** This text with a random UUID appended, so sample values differ from one another. */
fun String.uuidAppended(): String = this + UUID.randomUUID()
