/*
 * Internal IllegalArgumentException subtype taking a message and cause, both nullable.
 */
package dk.brarono.chartskit.common.utils

internal class DrawScopeInsetException(msg: String?, cause: Throwable?) :
    IllegalArgumentException(msg, cause)
