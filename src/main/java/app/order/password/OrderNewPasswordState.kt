/*
 * Immutable screen state: whether loading shows, and the reset reason.
 */
package app.order.password

import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason

data class OrderNewPasswordState(
  val showLoading: Boolean,
  val reason: PasswordResetRequestReason
)
