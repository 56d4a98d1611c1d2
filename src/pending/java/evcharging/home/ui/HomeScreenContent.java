package evcharging.home.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs rennoFenSettingsScreenContent with the arguments captured at creation, for when Compose
 * recomposes this scope.
 */
public final class HomeScreenContent implements Function2 {
    public final Function0 onDismiss;
    public final Function0 onEditVendor;
    public final Function0 onGetStarted;
    public final Function0 onLockSettings;
    public final Function0 onOpenSettings;
    public final Function0 onRestart;
    public final Function0 onSupport;
    public final Modifier modifier;
    public final ScrollState scrollState;
    public final float spacing;
    public final ChargerPage uiState;
    public final int updateFlags;
    public final int updateFlags1;

    public HomeScreenContent(ChargerPage uiState, float spacing, Function0 onOpenSettings, Function0 onEditVendor, Function0 onGetStarted, Function0 onRestart, Function0 onSupport, Function0 onLockSettings, Function0 onDismiss, Modifier modifier, ScrollState scrollState, int updateFlags, int updateFlags1) {
        this.uiState = uiState;
        this.spacing = spacing;
        this.onOpenSettings = onOpenSettings;
        this.onEditVendor = onEditVendor;
        this.onGetStarted = onGetStarted;
        this.onRestart = onRestart;
        this.onSupport = onSupport;
        this.onLockSettings = onLockSettings;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.updateFlags = updateFlags;
        this.updateFlags1 = updateFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets the lowest bit, which Compose reads as "force recomposition". For example,
        // flags 0b0110 become 0b0111. The second mask is passed on without forcing.
        RennoFenSettingsScreenKt.rennoFenSettingsScreenContent(this.uiState, this.spacing, this.onOpenSettings, this.onEditVendor, this.onGetStarted, this.onRestart, this.onSupport, this.onLockSettings, this.onDismiss, this.modifier, this.scrollState, composer, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.updateFlags1));
        return Unit.INSTANCE;
    }
}
