@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.charging.schedule

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that hands the [Measurer2] of a ConstraintLayout to tooling as its design info provider.
 */
internal class DesignInfoSetter(
    private val measurer: Measurer2,
    val callSite: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Each run assigns the same measurer, so repeated semantics passes leave the provider as it
     * was.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Every call site installs the same provider; [callSite] only tells them apart.
        receiver.designInfoProvider = measurer
    }
}
