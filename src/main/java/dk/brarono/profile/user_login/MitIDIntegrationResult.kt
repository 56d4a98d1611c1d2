/*
 * Maps a raw result string onto a fixed set of outcomes, each carrying its own string value.
 */
package dk.brarono.profile.user_login

enum class MitIDIntegrationResult(val value: String) {
    Unknown(""),
    Success("success"),
    Failure("failure"),
    CPRMismatch("cpr-missmatch"),
    Cancelled("cancelled");

    companion object {
        /**
         * The match is exact and case-sensitive, so null or any other string yields Unknown.
         */
        fun fromString(value: String?): MitIDIntegrationResult {
            return when {
                value == "success" -> Success
                value == "failure" -> Failure
                value == "cancelled" -> Cancelled
                value == "cpr-missmatch" -> CPRMismatch
                else -> Unknown

            }
        }
    }
}
