/*
 * Serialized payload asking for a purchase, identified by its numeric id, to be shared to the
 * given email address.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName

data class SharingFullReceiptRequest(
        val deviceId: String,
        @SerializedName("koebIdentifikation")
        val transactionId: Long,
        @SerializedName("emailadresse")
        val email: String)
