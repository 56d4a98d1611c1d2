package loadresults

import com.google.android.gms.internal.mlkit_vision_barcode.dd_2

/** A finished load on the charging screens: [result] is what it loaded. */
class LoadResult(val result: Any?) : dd_2()
