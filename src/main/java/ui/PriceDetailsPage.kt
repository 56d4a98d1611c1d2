/*
 * Wraps one page status; the view model replaces the whole page object on each change.
 */
package ui

import com.google.android.gms.internal.mlkit_vision_barcode.x1_2

data class PriceDetailsPage(val status: x1_2)
