/*
 * Holds the tokens, profile number and card identification for one LPR agreement.
 */
package dk.brarono.parkingkit.entities.camera_parking

data class LPRAgreement(
    val agreementToken: String,
    val userProfileNumber: Int,
    val vehicleToken: String,
    val cardIdentification: String,
)
