@file:JvmName("PriceFormat")

package com.google.android.gms.internal.mlkit_vision_barcode

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** The amount with two decimals and Danish separators, e.g. 1.234,50 (for "… kr."). */
fun Double.b(): String = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("da"))).format(this)
