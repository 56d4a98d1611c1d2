/*
 * A failure that carries the exception from loading the zip and names its cause in its text.
 */
package garmeza

import com.google.android.gms.internal.mlkit_vision_barcode.pd

/**
 * log-list.zip failed to load.
 */
data class LogListZipFailure(
    val cause: Exception,
) : LogListFailure {
    override fun toString(): String =
        "log-list.zip failed to load with ${pd.a(cause)}"
}
