package coop

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loads the user's coop membership number from the coop page component [page]; the number lands
 * in [membershipNumber] when the page answers.
 */
class CoopMembershipLoader(val page: Any) {
    val membershipNumber: MutableStateFlow<Int?> = MutableStateFlow(null)
}
