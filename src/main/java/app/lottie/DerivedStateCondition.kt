/*
 * Every check reads the owner's composition and error states, so derivedStateOf recomputes the
 * flag whenever either one changes.
 */
package app.lottie

// conditionType: 0 = loaded or failed, 1 = failed, 2 = still loading, otherwise = loaded
class DerivedStateCondition(
    val owner: CompositionLoadState,
    val conditionType: Int
) : () -> Boolean {
    override fun invoke(): Boolean = when (conditionType) {
        0 -> owner.value != null || owner.errorState.value != null
        1 -> owner.errorState.value != null
        2 -> owner.value == null && owner.errorState.value == null
        else -> owner.value != null
    }
}
