/*
 * Launched by startParking after it resolves the end-time promise; passes the context to q1_2.f.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import android.content.Context
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2

internal suspend fun ParkingProductSelectionViewModel.onParkingStarted(context: Context) {
    q1_2.f(context)
}
