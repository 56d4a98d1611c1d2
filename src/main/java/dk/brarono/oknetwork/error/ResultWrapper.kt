/*
 * Declares a serializable sealed result type, covariant in T, with no subclasses here.
 */
package dk.brarono.oknetwork.error

import kotlinx.serialization.Serializable

@Serializable
sealed class ResultWrapper<out T>
