/*
 * Case-insensitive identifier that stores its value lowercased, with null becoming an empty
 * string. OKIdentifier("AbC") equals one built from "abc", also equals the plain String "ABC", and
 * hashes the same.
 */
package app.common

import kotlinx.serialization.Serializable

@Serializable(with = IdentifierSerializer::class)
open class OKIdentifier(value: String?) {

    val value : String
    init
    { this.value = value?.lowercase() ?: "" }

    companion object
    final override fun equals(other: Any?): Boolean =
        when{
            other is OKIdentifier ->
                this.value.equals(other.value, true)
            other is String -> this.value.equals(other, true)
            else -> super.equals(other)
        }

    final override fun hashCode(): Int = this.value.lowercase().hashCode()

    final override fun toString(): String = this.value



}
