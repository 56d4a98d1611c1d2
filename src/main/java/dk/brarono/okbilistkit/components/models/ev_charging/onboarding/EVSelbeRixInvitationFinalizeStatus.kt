/*
 * Maps finalize-status strings to enum entries, each entry holding the exact string it matches.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.onboarding

enum class EVSelbeRixInvitationFinalizeStatus(val value: String) {
    Finalized("ChargingUserFinalized"),
    AlreadyOnboarded("ChargingUserInvitationAlreadyOnboarded"),
    InvitationExpired("ChargingUserInvitationExpired");

    companion object {
        /**
         * Case-sensitive exact match; unknown or differently cased strings yield null rather than
         * throwing.
         */
        fun fromFinalizeStatus(finalizeStatus: String) =
            entries.firstOrNull { finalizeStatus == it.value }
    }
}
