/*
 * Works as a no-argument callback that flips a Boolean Compose state and marks a constraint-layout
 * constraint set as dirty. Every mode takes the same two steps, so mode has no effect on the
 * outcome.
 */
package app.charging.schedule

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * As a () -> Unit, an instance can be passed straight to anything that expects a plain callback.
 */
internal class ToggleFlagAction(
    val flagState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // The flip reads the state and then writes it back, so two calls return it to where it
            // started. knownDirty is set with every flip.
            0 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            1 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            2 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            3 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            4 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            5 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            6 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            7 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            8 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            9 -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
            10 ->{ flagState.value = !flagState.value; constraintSet.knownDirty = true }
            11 ->{ flagState.value = !flagState.value; constraintSet.knownDirty = true }
            12 ->{ flagState.value = !flagState.value; constraintSet.knownDirty = true }
            13 ->{ flagState.value = !flagState.value; constraintSet.knownDirty = true }
            14 ->{ flagState.value = !flagState.value; constraintSet.knownDirty = true }
            15 ->{ flagState.value = !flagState.value; constraintSet.knownDirty = true }
            // Mode 16 and any other value take the same steps as mode 0.
            16 ->{ flagState.value = !flagState.value; constraintSet.knownDirty = true }
            else -> { flagState.value = !flagState.value; constraintSet.knownDirty = true }
        }
    }
}
