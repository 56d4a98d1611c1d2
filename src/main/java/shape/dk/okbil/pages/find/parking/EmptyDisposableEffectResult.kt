package shape.dk.okbil.pages.find.parking

import androidx.compose.runtime.DisposableEffectResult

/**
 * A [DisposableEffectResult] implementation that does not have anything to dispose when leaving
 * the [DisposableEffect] scope.
 */
class EmptyDisposableEffectResult : DisposableEffectResult {
    /**
     * Nothing to release, so leaving the effect has no side effects.
     */
    override fun dispose() {}
}
