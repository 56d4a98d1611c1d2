/*
 * Holds the server time as a raw string and turns it into a Date only when asked.
 */
package torsaria.parking

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ParkingServerTimeResponse(
        @SerializedName("ParkeringServiceTid") val serverTimeString: String
) {
    /**
     * Each call goes through nd_2.x again, and the resulting Date is not stored.
     */
    fun serverTime(): Date {
        return nd_2.x(serverTimeString)
    }
}
