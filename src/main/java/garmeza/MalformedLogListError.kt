/*
 * A failure that keeps the Throwable behind it and names it in its text.
 */
package garmeza

import com.google.android.gms.internal.mlkit_vision_barcode.pd

/**
 * log-list.json is badly formatted.
 */
data class MalformedLogListError(
    val cause: Throwable,
) : LogListFailure {
    override fun toString(): String =
        "log-list.json badly formatted with ${pd.a(cause)}"
}
