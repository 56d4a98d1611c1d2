/*
 * Moves the progress animation sequence on by one step per call, then copies the resulting
 * animation parameters into the page state. The step reads and writes fields a, b, c and d of
 * progressState. When a is null, c advances through eb_2.a and d gets parameters for b's animation
 * in that state. When a is set, INTRO and LOOP first jump to OUTRO, and only from OUTRO does b
 * take a's value, a clear, and the sequence restart at INTRO. Both steps run in one call, so the
 * page always reflects the state just written.
 */
package dk.brarono.evcharging.home.feature.charging_flow.progress

import com.google.android.gms.internal.mlkit_vision_barcode.eb_2
import dk.brarono.evcharging.shared.feature.AnimationSequenceStates
import kotlinx.coroutines.flow.update

/**
 * Advances the progress screen's animation sequence and copies the
 * resulting animation parameters into the page state.
 */
internal class RennoFenProgressStateCollector(
    val viewModelState: EVProgressFlow
) {
    suspend fun collect() {
        viewModelState.progressState.let {
            // Both locals refer to the same object it.d, so every branch below writes the same
            // state.
            val firstMutableState = it.d
            val secondMutableState = it.d
            val next = it.a

            if (next == null) {
                val state = eb_2.a(it.c)
                it.c = state
                firstMutableState.value = eb_2.b(it.b.animation, state)
            } else {
                // A set a always passes through OUTRO before the switch, so switching needs at
                // least two calls from INTRO or LOOP.
                when (it.c) {
                    AnimationSequenceStates.INTRO -> {
                        val state = AnimationSequenceStates.OUTRO
                        it.c = state
                        secondMutableState.value = eb_2.b(it.b.animation, state)
                    }
                    AnimationSequenceStates.LOOP -> {
                        val state = AnimationSequenceStates.OUTRO
                        it.c = state
                        secondMutableState.value = eb_2.b(it.b.animation, state)
                    }
                    AnimationSequenceStates.OUTRO -> {
                        // Switch to the queued animation and start it from its intro
                        it.b = next
                        it.a = null
                        val state = AnimationSequenceStates.INTRO
                        it.c = state
                        firstMutableState.value = eb_2.b(next.animation, state)
                    }
                }
            }
        }

        // This runs after the step above, so animationParams takes the value just written to d
        // rather than the previous one.
        viewModelState.buttonState.update {
            it.copy(
                animationParams = viewModelState.progressState.d.value
            )
        }
    }
}
