/*
 * Holds station, pump, card token, transaction and payment identifiers, plus optional membership
 * and sponsor numbers that default to null. Each field is serialised by Gson under the JSON key
 * given in its SerializedName annotation.
 */
package torsaria.pump

import com.google.gson.annotations.SerializedName

data class OpenPumpMobilePayRequest(
    @SerializedName("konceptanlaegsnr")
    private var stationID: Int,
    @SerializedName("standernr")
    private val pumpID: Int,
    @SerializedName("korttoken")
    private val mobilePayToken: String,
    @SerializedName("mobilePay_TransactionReference")
    private val mobilePayTransactionID: String,
    @SerializedName("mobilePay_PaymentId")
    private val mobilePayOrderID: String,
    @SerializedName("coopMedlemsnr")
    private val coopMembershipID: Int? = null,
    @SerializedName("sponsoraftalenr")
    private val sponsorClubID: Int? = null
)
