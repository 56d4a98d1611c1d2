/*
 * Sealed set of two dismissal outcomes, success or error, so `when` matches can cover both without
 * an else branch.
 */
package shape.dk.okbil.pages.user_consent

import androidx.compose.runtime.Immutable

@Immutable
sealed class DismissEvent {
    data object Success : DismissEvent()
    data object Error : DismissEvent()
}
