/*
 * Serialized payload for saving a note on a purchase identified by a numeric id; deviceId keeps
 * its own name as its JSON key.
 */
package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName

data class SavingFullReceiptNoteRequest(
        val deviceId: String,
        @SerializedName("koebIdentifikation")
        val transactionId: Long,
        @SerializedName("koebNoteTekst")
        val noteText: String)
