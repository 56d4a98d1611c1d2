package logging

import com.google.android.gms.internal.mlkit_vision_barcode.rc_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzra

/**
 * Gathers one scanner log event: the kind of client that scanned (thin, thick) and the event's
 * payload. Both stay null until set.
 */
class LogEventBuilder {
    @JvmField
    var clientType: zzra? = null

    @JvmField
    var payload: rc_2? = null
}
