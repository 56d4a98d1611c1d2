package autostate

import com.google.android.gms.internal.mlkit_vision_barcode.cd_2

/**
 * The car connector screen's charging progress: the session event its status maps to, or null
 * while the connector has no transaction.
 */
data class ProgressState(val state: cd_2?)
