/*
 * Holds a sequence number and a price version as an sc_2 subclass.
 */
package evcharging.flow

import com.google.android.gms.internal.mlkit_vision_barcode.sc_2

class PriceVersionInfo(val sequence: Int, label: String?, val priceVersion: String) : sc_2() {
}
