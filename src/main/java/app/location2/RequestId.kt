/*
 * An identifier whose equality and hash come from a random UUID string made once per instance, so
 * separate instances differ.
 */
package app.location2

import java.util.UUID

class RequestId {
    private val id =
        UUID
            .randomUUID()
            .toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class is compared, so a subclass instance never equals a RequestId.
        if (other == null || other.javaClass != RequestId::class.java) {
            return false
        }

        val requestId = other as RequestId

        return id ==
            requestId.id
    }

    override fun hashCode(): Int = id.hashCode()
}
