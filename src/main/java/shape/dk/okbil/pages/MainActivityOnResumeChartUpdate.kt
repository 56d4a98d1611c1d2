/*
 * Passes the activity's context to q1_2.f from a suspending extension on MainActivity.
 */
package shape.dk.okbil.pages

import com.google.android.gms.internal.mlkit_vision_barcode.q1_2

internal suspend fun MainActivity.updateCharts() {
    q1_2.f(context)
}
