package ui

import com.google.android.gms.internal.mlkit_vision_barcode.x1_2

/** The price details page's status before the first pricing arrives: the loading layout. */
object PriceLoading : x1_2()

/** The price details page's status when the prices could not be read: the error view with its retry. */
object PriceError : x1_2()
