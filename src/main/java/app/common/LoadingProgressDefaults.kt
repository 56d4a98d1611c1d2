package app.common

import com.google.android.gms.internal.mlkit_vision_barcode.rd_2

/** A loading state made without a progress is one that is under way. */
val defaultLoadingProgress: rd_2 = DarkTheme.INSTANCE
