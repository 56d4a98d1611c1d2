/*
 * Serialized payload for saving a note on a purchase identified by a string token under the JSON
 * key koebtoken.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName

data class SavingTorriLorNoteRequest(
        val deviceId: String,
        @SerializedName("koebtoken")
        val transactionId: String,
        @SerializedName("koebNoteTekst")
        val noteText: String)
