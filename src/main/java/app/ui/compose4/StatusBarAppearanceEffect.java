package app.ui.compose4;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;

/**
 * Restores light status bar icons when the lifecycle stops or the effect is disposed.
 */
public final class StatusBarAppearanceEffect implements LifecycleStopOrDisposeEffectResult {

    public final WindowInsetsControllerCompat insetsController;

    /**
     * The scope is not kept; only the insets controller is stored.
     */
    public StatusBarAppearanceEffect(LifecycleStartStopEffectScope ignoredScope,
                              WindowInsetsControllerCompat insetsController) {
        this.insetsController = insetsController;
    }

    @Override
    public final void runStopOrDisposeEffect() {
        // A null controller makes the effect do nothing.
        if (this.insetsController != null) {
            // false requests light status bar icons, suited to a dark background.
            insetsController.setAppearanceLightStatusBars(false);
            return;
        }
    }
}
