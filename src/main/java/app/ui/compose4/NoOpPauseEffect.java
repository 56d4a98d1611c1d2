package app.ui.compose4;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;

/**
 * A pause-or-dispose effect result that does nothing.
 */
public final class NoOpPauseEffect implements LifecyclePauseOrDisposeEffectResult {

    /**
     * There is nothing to undo on pause or dispose, so the body is empty.
     */
    @Override public final void runPauseOrOnDisposeEffect() {}
}
