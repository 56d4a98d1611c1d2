package dk.brarono.okdevicekit.entities

import android.content.Context

class CoopMembership(
    val number: Int
) {
    companion object {
        private const val coopCustomerServicePhoneNumber = "40000000"

        /**
         * Never given an empty string here, since Int.toString always has at least one character.
         */
        private fun validStartingDigit(numberString: String) = numberString.substring(0, 1).let { it == "2" || it == "3" }

        /**
         * Validate number:
         * * if 0 => wrong
         * * if longer than 8 digits => wrong
         * * if matching customer service number => wrong
         * * if exactly 8 digits, it must start with 2 or 3
         */
        fun isValidMembershipNumber(number: Int) = number.toString().let {
            when {
                number == 0 -> false
                it.length > 8 -> false
                it == coopCustomerServicePhoneNumber -> false
                // Only eight-digit numbers get the first-digit check; shorter non-zero numbers
                // such as 1234 pass.
                it.length == 8 -> validStartingDigit(it)
                else -> true
            }
        }

        /**
         * Message for an invalid number:
         * * matched customer service phone instead of membership
         * * 8 digits, but not starting with 2 or 3
         * * anything else
         */
        fun messageForInvalidMembershipNumber(context: Context, number: Int) = number.toString().let {
            when {
                // Checked first so the customer service number gets its own message, not the
                // generic one.
                it == coopCustomerServicePhoneNumber -> context.getString(R.string.entered_coop_phone_instead_membership_info)
                it.length == 8 && !validStartingDigit(it) -> context.getString(R.string.invalid_membership_number_please_try_again_info)
                else -> context.getString(R.string.invalid_membership_number)
            }
        }
    }
}
