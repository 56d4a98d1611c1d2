/*
 * Gson model of the order reply's payload, which maps the serialized field names to a session
 * token, a MobilePay order id, a transaction id and an app switch URL string.
 */
package torsaria.flowcomponents.mobilepay.order.parking

import com.google.gson.annotations.SerializedName

data class MobilePayParkingOrderResponse(
    @SerializedName("ParkeringToken")
    val sessionToken: String,
    @SerializedName("MobilePay_PaymentId")
    val mobilePayOrderId: String,
    @SerializedName("MobilePay_TransactionReference")
    val mobilePayTransactionId: String,
    @SerializedName("MobilePayAppRedirectUri")
    val mobilePayAppSwitchURLString: String
)
