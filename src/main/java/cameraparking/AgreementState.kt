package cameraparking

import dk.brarono.parkingkit.entities.camera_parking.LPRAgreement

/** Whether the user has a camera parking (number plate) agreement. */
sealed interface AgreementState

/** No agreement is set up. */
object NoAgreement : AgreementState

/** The user's current [agreement]. */
data class ActiveAgreement(val agreement: LPRAgreement) : AgreementState
