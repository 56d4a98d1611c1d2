package dk.brarono.okbilistkit.entities.receipt

import com.google.gson.annotations.SerializedName

/**
 * Serializes exactly like SavingTorriLorNoteRequest, with the same fields and JSON keys.
 */
data class SavingReceiptNoteRequest(
        val deviceId: String,
        @SerializedName("koebtoken")
        val transactionId: String,
        @SerializedName("koebNoteTekst")
        val noteText: String)
