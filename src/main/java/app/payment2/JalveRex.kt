/*
 * Carries one price string as a data class subtype of af.
 */
package app.payment2

import com.google.android.gms.internal.mlkit_vision_barcode.af

data class JalveRex(val price: String) : af()
