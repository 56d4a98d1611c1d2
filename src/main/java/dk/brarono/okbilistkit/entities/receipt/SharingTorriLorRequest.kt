/*
 * Serialized payload sharing a purchase, identified by a string token under the key koebtoken, to
 * an email address.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName

data class SharingTorriLorRequest(
        val deviceId: String,
        @SerializedName("koebtoken")
        val transactionId: String,
        @SerializedName("emailadresse")
        val email: String)
