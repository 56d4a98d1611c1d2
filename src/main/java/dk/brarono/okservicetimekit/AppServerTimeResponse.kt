/*
 * Holds the server time string Gson maps from the AppServiceTid field; serverTime turns it into a
 * Date on each call.
 */
package dk.brarono.okservicetimekit

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.gson.annotations.SerializedName
import java.util.Date

data class AppServerTimeResponse(
    @SerializedName("AppServiceTid")
    val appServerTimeString: String
) {

    fun serverTime(): Date = nd_2.x(appServerTimeString)
}
