/*
 * Holds the outcome of loading a LottieComposition as Compose state: compositionState is set on
 * success and errorState on failure. The four flags are derived from those two, so they update
 * whenever either one is written.
 */
package app.lottie

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableDeferred
import com.airbnb.lottie.LottieComposition

class CompositionLoadState : CompositionProvider {

    val completion: CompletableDeferred<Any?> = CompletableDeferred()

    val compositionState: MutableState<LottieComposition?> = mutableStateOf(null)

    override val value: LottieComposition? get() = compositionState.value

    val errorState: MutableState<Throwable?> = mutableStateOf(null)

    /**
     * Stays true until either state is set; if both are set, isDone, hasError and hasComposition
     * are all true at once.
     */
    val isLoading: State<Boolean> = derivedStateOf(DerivedStateCondition(this, 2))

    val isDone: State<Boolean> = derivedStateOf(DerivedStateCondition(this, 0))

    val hasError: State<Boolean> = derivedStateOf(DerivedStateCondition(this, 1))

    val hasComposition: State<Boolean> = derivedStateOf(DerivedStateCondition(this, 3))
}
